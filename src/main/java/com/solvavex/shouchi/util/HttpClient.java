/*
 * Sends asynchronous HTTP requests through one shared OkHttp client wrapped by MyOkHttp, with
 * 15-second connect and read timeouts. getInstance builds the single instance on first use. get,
 * post, postJson and upload each enqueue a request and report back through one of three callback
 * interfaces, which differ in what success receives. Every method except get adds logtype and the
 * app's version name to the caller's parameter map before sending.
 */
package com.solvavex.shouchi.util;

import android.content.Context;

import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static HttpClient mClient = null;

    private Context context;
    private OkHttpClient client;
    private MyOkHttp myOkHttp;
    private String ver;

    private HttpClient(Context context) {
        this.context = context;
        client = new OkHttpClient.Builder().connectTimeout(15000L, TimeUnit.MILLISECONDS).readTimeout(15000L, TimeUnit.MILLISECONDS)
                .build();
        myOkHttp = new MyOkHttp(client);
        // Read once and sent as the ver parameter by post, postJson and upload.
        ver = Tool.getAppVersionName(this.context);
    }

    /**
     * The first call's Context is the one kept, and later calls return the same instance whatever
     * Context they pass.
     */
    public static HttpClient getInstance(Context context) {
        if (mClient == null) {
            mClient = new HttpClient(context);
        }
        return mClient;
    }

    /**
     * Sends no logtype or ver parameters, and success is handed the raw OkHttp Response.
     */
    public void get(String url, HashMap<String, String> hashMap, HashMap<String, String> headers, final MyCallback2 myCallback){
        myOkHttp.get()
                .url(url)
                .params(hashMap)
                .headers(headers)
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            myCallback.success(response);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        myCallback.failed(error_msg);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }

    public void post(String url, Map<String, ? super String> hashMap, Map<String, String> headers, final MyCallback myCallback){
        // These puts change the caller's map and overwrite any existing keys of the same name.
        hashMap.put("logtype", "MobilePOS");
        hashMap.put("ver", ver);
        Map<String, String> params = new HashMap<String, String>();
        // Values become strings via toString, and a null value stays null.
        for (Map.Entry<String, ?> entry : hashMap.entrySet()) {
            Object value = entry.getValue();
            params.put(entry.getKey(), value == null ? null : value.toString());
        }
        myOkHttp.post()
                .url(url)
                .params(params)
                .headers(headers)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            myCallback.success(jsonObject);
                        } catch (IOException e) {
                            myCallback.failed(response);
                        } catch (JSONException e) {
                            myCallback.failed(response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        myCallback.failed(error_msg);
                    }
                });
    }

    public void postJson(String url, HashMap<String, Object> hashMap, HashMap<String, String> headers, final MyPayCallback myCallback){
        hashMap.put("logtype", "MobilePOS");
        hashMap.put("ver", ver);
        Gson gson = new Gson();
        // The whole map, including the added keys, becomes the JSON request body.
        String str = gson.toJson(hashMap);
        myOkHttp.post()
                .url(url)
                .jsonParams(str)
                .headers(headers)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        myCallback.success(response);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Only the status code is reported, as text, not the error message.
                        myCallback.failed(statusCode + "");
                    }
                });
    }

    public void upload(String url, HashMap<String, String> hashMap, String uploadName, File file, final MyCallback myCallback){
        hashMap.put("logtype", "MobilePOS");
        hashMap.put("ver", ver);
        // The map entries go as multipart form fields and the file under the field name
        // uploadName, and the response is handled as in post.
        myOkHttp.upload()
                .url(url)
                .params(hashMap)
                .addFile(uploadName, file)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            myCallback.success(jsonObject);
                        } catch (IOException e) {
                            myCallback.failed(response);
                        } catch (JSONException e) {
                            myCallback.failed(response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        myCallback.failed(error_msg);
                    }
                });
    }

    /**
     * Used by get.
     */
    public interface MyCallback2 {
        void success(Response response) throws IOException, JSONException;

        void failed(String error);
    }

    /**
     * Used by post and upload, and success receives the parsed JSON object.
     */
    public interface MyCallback {
        void success(JSONObject result) throws IOException, JSONException;

        void failed(String error);
    }

    /**
     * Used by postJson, and both methods receive plain strings.
     */
    public interface MyPayCallback {
        void success(String response);

        void failed(String error);
    }

}
