/*
 * Resolves the base URL for API calls from the stored login_qyh value and caches it in a static
 * field.
 */
package com.solvavex.shouchi.util;

import com.lany.sp.SPHelper;

public class Api {


    public static final String URL_DOWN = "http://www.posservice.example:26666/app/posapp/";


    private static String url;

    static {
        url = "";
    }

    public static String getApi() {
        // An empty string means not yet resolved; after that the cached URL is returned even if
        // login_qyh changes, unless getApi(String) is called again.
        if (url.equals("")) {
            return getApi(null);
        }
        return url;
    }

    public static String getApi(String login_qyh) {
        if (null == login_qyh) {
            login_qyh = SPHelper.getInstance().getString(Constant.login_qyh);
        }
        // Only "1001" selects the port-21122 host; every other value gets the default host.
        if (login_qyh.equals("1001")) {
            url = "https://www.posservice.example:21122/sysapi/";
        } else {
            url = "https://www.posservice.example/sysapi/";
        }

        return url;
    }

}
