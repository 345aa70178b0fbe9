/*
 * Looks up values in two JSON files bundled under assets: strings from all.json and nested objects
 * from bb.json. Each file is parsed into a static field on its first successful read and reused by
 * later calls.
 */
package com.solvavex.shouchi.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class MenusImageHandle {
    /**
     * Stays null until a read succeeds, so a failed load is tried again on the next call.
     */
    private static JSONObject object;
    private static JSONObject bbjson;

    // 按 key 从 assets/all.json 取值，文件只读取一次
    public static String handleimg(Context context, String key) {

        if (object != null) {
            try {
                // A key missing from the cached file yields "" after the stack trace is printed.
                return object.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }

        try {

            // 读取 assets 中的 all.json 文件
            ClassLoader loader = context.getClass().getClassLoader();
            // Read as a class-loader resource at the path assets/all.json.
            InputStream inputStream = loader.getResourceAsStream("assets/all.json");
            BufferedReader bis = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = bis.readLine()) != null) {
                // Lines are joined without separators; JSON tolerates the lost line breaks between
                // tokens.
                buffer.append(line);
            }
            inputStream.close();
            bis.close();
            object = new JSONObject(buffer.toString());
            return object.getString(key);
        } catch (IOException | JSONException e) {
        }

        // Read or parse failures, and a key missing on the first load, fall through to "" without
        // logging.
        return "";
    }


    /**
     * Same cached lookup against assets/bb.json, returning the object under key, or null when the
     * key is absent or the file cannot be read.
     */
    public static JSONObject handleJson(Context context, String key) {

        if (bbjson != null) {
            try {
                return bbjson.getJSONObject(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        try {

            ClassLoader loader = context.getClass().getClassLoader();
            InputStream inputStream = loader.getResourceAsStream("assets/bb.json");
            BufferedReader bis = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = bis.readLine()) != null) {
                buffer.append(line);
            }
            inputStream.close();
            bis.close();
            bbjson = new JSONObject(buffer.toString());
            return bbjson.getJSONObject(key);


        } catch (IOException | JSONException e) {
        }

        return null;
    }

}
