// Stand-in for MyOkHttp (com.tsy:myokhttp, not served): delivers the body as a string on the main thread.
package com.tsy.sdk.myokhttp.response;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Response;

public abstract class RawResponseHandler implements IResponseHandler {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(int statusCode, String response);

    @Override
    public final void onSuccess(Response response) {
        final int code = response.code();
        final String body;
        try {
            body = response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            postFailure(code, "fail read response body: " + e.getMessage());
            return;
        } finally {
            response.close();
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(code, body);
            }
        });
    }

    /** Reports a failure on the main thread. */
    public void postFailure(final int statusCode, final String errorMsg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onFailure(statusCode, errorMsg);
            }
        });
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }
}
