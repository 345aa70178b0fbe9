// Stand-in for MyOkHttp (com.tsy:myokhttp, not served): the shared part of the request builders.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class RequestBuilder<T extends RequestBuilder> {

    protected final MyOkHttp myOkHttp;
    protected String url;
    protected Map<String, ?> params;
    protected Map<String, String> headers;

    RequestBuilder(MyOkHttp myOkHttp) {
        this.myOkHttp = myOkHttp;
    }

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        this.params = params;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    /** A param value as sent: null becomes "", anything else its String.valueOf. */
    static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** Builds the request for url, with the headers already added to the given builder. */
    abstract Request buildRequest(Request.Builder builder);

    public void enqueue(final IResponseHandler handler) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder();
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
            request = buildRequest(builder);
        } catch (IllegalArgumentException e) {
            fail(handler, 0, "bad request: " + e.getMessage());
            return;
        }
        myOkHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, 0, "fail status=0, msg=" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    int code = response.code();
                    response.close();
                    fail(handler, code, "fail status=" + code);
                    return;
                }
                handler.onSuccess(response);
            }
        });
    }

    private static void fail(IResponseHandler handler, int code, String msg) {
        if (handler instanceof RawResponseHandler) {
            ((RawResponseHandler) handler).postFailure(code, msg);
        } else {
            handler.onFailure(code, msg);
        }
    }
}
