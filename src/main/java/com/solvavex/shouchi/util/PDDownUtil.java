/*
 * Downloads the goods and barcode data used for stock counting into the local database and reports
 * progress to the calling PDActivity, so the Context passed in must be a PDActivity. getGoodsInfo
 * asks the server for a file URL. On errCode "100", downloadGoods streams that file line by line
 * into the PDGoods table. It then resets barcodePage and starts getBarcodeInfo, which fetches
 * PDBarcode rows page by page, calling itself while each page comes back full. The static
 * barcodeLimit and barcodePage fields are shared by every call, so only one download chain should
 * run at a time.
 */
package com.solvavex.shouchi.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.model.PDBarcode;
import com.solvavex.shouchi.model.PDGoods;
import com.solvavex.shouchi.ui.main.ckgl.lxpd.PDActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 盘点商品下载
 */
public class PDDownUtil {
    /**
     * Page size sent as "limit" for barcode requests; a page that returns exactly this many rows
     * is taken to mean more pages may remain.
     */
    public static int barcodeLimit = 500;
    /**
     * Page number of the next barcode request. It is set to 1 before each barcode pass, and page 1
     * is the one that empties the barcode table.
     */
    public static int barcodePage = 1;

    /**
     * 获取商品下载链接
     */
    public static void getGoodsInfo(final Context context) {
        ((PDActivity) context).downInfo("下载商品",0);
        // logid and STORE_ID come from SPHelper, so a login must have stored them before this
        // call.
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("model", "download.BaseDatas");
        params.put("fun", "goodsBaseTxtByOss");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        // Only errCode "100" moves on to downloadGoods with the "result" URL. Any other code, or a
        // network failure, reports failure at progress 0 and ends the chain.
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                // The code is read with get().toString(), so a numeric 100 and a string "100" both
                // match.
                if (json.get("errCode").toString().equals("100")) {
                    downloadGoods(json.getString("result"), context);
                } else {
                    ((PDActivity) context).downInfo("下载商品失败",0);
                }
            }

            @Override
            public void failed(String errorInfo)
            {
                ((PDActivity) context).downInfo("下载商品失败",0);
            }
        });
    }

    /**
     * 下载商品
     */
    public static void downloadGoods(String url, final Context context) {
        ((PDActivity) context).downInfo("下载商品",30);
        // MyCallback2 hands over the raw Response, so the body can be read as a stream instead of
        // being parsed as one JSON object.
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream input = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(input));
                try {
                    List<PDGoods> jsonModels;
                    String str = "";
                    int i = 1;
                    // The goods table is emptied before the first line is read. If the stream
                    // fails partway, only the lines inserted so far remain.
                    App.getInstance().getDaoSession().getPDGoodsDao().deleteAll();
                    // Each line must be a complete JSON array of PDGoods and is inserted in its
                    // own transaction. The progress text counts lines, not rows: for example, the
                    // third line shows "下载商品3*500条".
                    while ((str = br.readLine()) != null) {
                        Gson gson1 = new Gson();
                        String json = str;
                        jsonModels = gson1.fromJson(json, new TypeToken<List<PDGoods>>() {
                        }.getType());
                        App.getInstance().getDaoSession().getPDGoodsDao().insertInTx(jsonModels);
                        ((PDActivity) context).downInfo("下载商品"+i+"*500条",50);
                        i++;
                    }

                    br.close();
                    if (input != null) {
                        input.close();
                    }

                    // Resetting the page before chaining makes the barcode pass start at page 1,
                    // which clears the old barcodes first.
                    barcodePage = 1;
                    getBarcodeInfo(context);
                }catch (IOException e){
                    e.printStackTrace();
                    ((PDActivity) context).downInfo("下载商品失败",30);
                } finally {
                    // On the normal path the reader was already closed above; closing a closed
                    // BufferedReader again has no effect.
                    br.close();
                }
            }

            @Override
            public void failed(String errorInfo)
            {
                ((PDActivity) context).downInfo("下载商品失败",30);
            }
        });

    }

    /**
     * Requests one page of barcodes using the current barcodeLimit and barcodePage, stores it, and
     * calls itself for the next page until a short page arrives.
     */
    public static void getBarcodeInfo(final Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("model", "download.BaseDatas");
        params.put("fun", "goodsBarcode");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        params.put("limit", String.valueOf(barcodeLimit));
        params.put("page", String.valueOf(barcodePage));
        // Only the first page clears the barcode table, so the later pages add to the rows already
        // stored instead of replacing them.
        if (barcodePage == 1) {
            App.getInstance().getDaoSession().getPDBarcodeDao().deleteAll();
            ((PDActivity) context).downInfo("下载商品条码",90);
        }
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    String result = json.getString("result");
                    Gson gson = new Gson();
                    List<PDBarcode> jsonModels = gson.fromJson(result, new TypeToken<List<PDBarcode>>() {
                    }.getType());
                    App.getInstance().getDaoSession().getPDBarcodeDao().insertInTx(jsonModels);
                    ((PDActivity) context).downInfo("下载商品条码"+barcodePage+"*"+barcodeLimit+"条",90);
                    // With limit 500, pages of 500, 500 and 120 rows make three requests, and only
                    // the third reports completion at 100. If the total is an exact multiple of
                    // 500, one extra request returns fewer rows and ends the loop.
                    if (jsonModels.size() == barcodeLimit) {
                        barcodePage++;
                        getBarcodeInfo(context);
                    }else {
                        ((PDActivity) context).downInfo("下载商品条码完成",100);
                    }
                } else {
                    ((PDActivity) context).downInfo("下载商品条码失败",0);
                }
            }

            @Override
            public void failed(String errorInfo)
            {
                ((PDActivity) context).downInfo("下载商品条码失败",0);
            }
        });
    }
}
