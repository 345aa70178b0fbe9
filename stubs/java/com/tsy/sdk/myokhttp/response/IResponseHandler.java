// Stand-in for MyOkHttp (com.tsy:myokhttp, not served): the raw response callback.
package com.tsy.sdk.myokhttp.response;

import okhttp3.Response;

public interface IResponseHandler {

    /** Called on the OkHttp worker thread with the unconsumed response; the handler must close it. */
    void onSuccess(Response response);

    void onFailure(int statusCode, String errorMsg);

    void onProgress(long currentBytes, long totalBytes);
}
