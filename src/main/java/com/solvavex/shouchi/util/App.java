/*
 * Application subclass that owns process-wide singletons. onCreate stores the instance for
 * getInstance, then creates the HttpClient, initialises SPHelper, opens the "pospi.db" database
 * with a DaoSession, and registers the WeChat API. getInstance returns null until onCreate has
 * run, and the getters return null until their init step has finished.
 */
package com.solvavex.shouchi.util;

import android.app.Application;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.greendao.DaoMaster;
import com.solvavex.shouchi.greendao.DaoSession;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class App extends Application {


    private HttpClient httpClient;
    private DaoSession daoSession;
    private static App app;
    public IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static is set first, so code run by the later init steps can already reach
        // App.getInstance().
        app = this;

        initHttp();
        SPHelper.getInstance().init(this, false);
        initDataBase();
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    private void initDataBase() {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "pospi.db", null);
        // getWritableDatabase opens or creates the database synchronously during app startup.
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    private void initHttp() {
        httpClient = HttpClient.getInstance(this);
    }


    public HttpClient getHttpClient() {
        return httpClient;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static App getInstance() {
        return app;
    }
}
