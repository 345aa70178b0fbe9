// Stand-in for MyOkHttp (com.tsy:myokhttp, not served): multipart POST with the params and file parts.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UploadBuilder extends RequestBuilder<UploadBuilder> {

    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    private final Map<String, File> files = new LinkedHashMap<>();

    public UploadBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public UploadBuilder addFile(String name, File file) {
        files.put(name, file);
        return this;
    }

    @Override
    Request buildRequest(Request.Builder builder) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), text(e.getValue()));
            }
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
        }
        // No upload progress is reported here, while the library wraps the body so that onProgress
        // is called as bytes are sent.
        return builder.url(url).post(multipart.build()).build();
    }
}
