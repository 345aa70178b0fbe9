// Stand-in for MyOkHttp (com.tsy:myokhttp, not served): POST with a form body, or a JSON body.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostBuilder extends RequestBuilder<PostBuilder> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private String jsonParams;

    public PostBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public PostBuilder jsonParams(String json) {
        jsonParams = json;
        return this;
    }

    @Override
    Request buildRequest(Request.Builder builder) {
        RequestBody body;
        if (jsonParams != null) {
            body = RequestBody.create(JSON, jsonParams);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    form.add(e.getKey(), text(e.getValue()));
                }
            }
            body = form.build();
        }
        return builder.url(url).post(body).build();
    }
}
