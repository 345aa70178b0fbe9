/*
 * Downloads stock-take goods and then their barcodes from the server page by page, storing them
 * through the DAO session and reporting progress to the calling PDActivity. getGoodsInfo requests
 * one page, saves it, and calls itself for the next page until a short page arrives, then starts
 * getBarcodeInfo, which pages the same way and reports 100 at the end. Each next request is issued
 * from the previous callback, so the requests run strictly one after another. Page numbers live in
 * instance fields, while the retry counter is static and shared by all instances.
 */
package com.solvavex.shouchi.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.greendao.PDGoodsDao;
import com.solvavex.shouchi.model.PDBarcode;
import com.solvavex.shouchi.model.PDGoods;
import com.solvavex.shouchi.ui.main.ckgl.lxpd.PDActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PDDownChangeUtil {
    /**
     * Holds only the current goods page; cleared before each page is parsed.
     */
    private List<PDGoods> PDGoodsList = new ArrayList<>();
    /**
     * Page size; a page with exactly this many rows triggers another request, so an exact multiple
     * costs one extra, empty request before barcodes start.
     */
    public int limit = 1000;
    /**
     * 1-based goods page; only ever incremented here, never reset.
     */
    public int page = 1;
    /**
     * Consecutive failed goods requests; set back to 0 by any response with errCode 100.
     */
    public static int filedNum;

    public int barcodePage = 1;
    public int  barcodeLimit = 500;

    /**
     * context must be a PDActivity, since progress is reported by casting to it.
     */
    public void getGoodsInfo(final Context context) {
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("logid", SPHelper.getInstance().getString("logid"));
        httpParams.put("model", "download.BaseDatas");
        httpParams.put("fun", "goodsBase");
        httpParams.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        httpParams.put("limit", String.valueOf(limit));
        httpParams.put("page", String.valueOf(page));
        //商品下载时间
        JSONObject object = new JSONObject();
        // Sends the stored PDDOWNTIME as updateTime, or an empty string when none is stored.
        String downTime = SPHelper.getInstance().getString("PDDOWNTIME", "");
        try {
            object.put("updateTime", downTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpParams.put("pds", String.valueOf(object));
        Log.d("TAG---", "getGoodsInfo: "+page);
        // Progress 0 is shown only when the first page starts.
        if(page == 1){
            ((PDActivity) context).downInfo("下载商品", 0);
        }
        App.getInstance().getHttpClient().post(Api.getApi(), httpParams, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {


                // errCode "100" marks success; any other code ends the download with the server's
                // errMsg.
                if (json.get("errCode").toString().equals("100")) {
                    PDGoodsList.clear();
                    JSONArray dataArray = json.getJSONArray("result");
                    for (int i = 0; i < dataArray.length(); i++) {
                        PDGoods goods = new PDGoods();
                        JSONObject ob = dataArray.getJSONObject(i);
                        goods.setId(ob.getString("id"));
                        goods.setName(ob.getString("name"));
                        goods.setLsj(Double.parseDouble(ob.getString("lsj")));
                        goods.setBarcode(ob.getString("barcode"));
                        goods.setUnit(ob.getString("unit"));
                        PDGoodsList.add(goods);
                        // Deleting any stored row with the same id before the batch insert leaves
                        // each goods id stored once, from the latest download.
                        App.getInstance().getDaoSession().getPDGoodsDao().queryBuilder().where(PDGoodsDao.Properties.Id.eq(goods.getId()))
                                .buildDelete().executeDeleteWithoutDetachingEntities();

                    }
                    App.getInstance().getDaoSession().getPDGoodsDao().insertInTx(PDGoodsList);
                    ((PDActivity) context).downInfo("下载商品" + page + "*" + limit + "条", page);
                    // A full page means more may follow; e.g. 2,300 goods arrive as pages of 1000,
                    // 1000 and 300, and the 300 page hands over to the barcode download.
                    if (PDGoodsList.size() == limit) {
                        page += 1;
                        getGoodsInfo(context);
                    } else {
                        getBarcodeInfo(context);
                    }
                    //下载成功
                    filedNum = 0;

                } else {
                    //下载失败
                    ((PDActivity) context).downInfo("下载商品失败"+json.getString("errMsg"), 0);

                }

            }

            @Override
            public void failed(String errMsg) {

                // Retries the same page while the counter is 0 to 3, giving four retries after the
                // first failure before the network error is shown.
                if (filedNum <= 3) {
                    filedNum++;
                    getGoodsInfo(context);
                } else {
                    ((PDActivity) context).downInfo("网络错误", 0);
                }
            }
        });
    }

    public void getBarcodeInfo(final Context context) {
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("logid", SPHelper.getInstance().getString("logid"));
        httpParams.put("model", "download.BaseDatas");
        httpParams.put("fun", "goodsBarcode");
        httpParams.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        httpParams.put("limit", String.valueOf(barcodeLimit));
        httpParams.put("page", String.valueOf(barcodePage));
        // The barcode table is cleared in full before the first page, so barcodes are replaced
        // wholesale rather than per id like goods.
        if(barcodePage == 1){
            App.getInstance().getDaoSession().getPDBarcodeDao().deleteAll();
            ((PDActivity) context).downInfo("下载商品条码", 90);
        }
        App.getInstance().getHttpClient().post(Api.getApi(), httpParams, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {

                if (json.get("errCode").toString().equals("100")) {
                    String result = json.getString("result");
                    // The result array is mapped onto PDBarcode by Gson using field names.
                    List<PDBarcode> list = new Gson().fromJson(result, new TypeToken<List<PDBarcode>>() {
                    }.getType());
                    App.getInstance().getDaoSession().getPDBarcodeDao().insertInTx(list);
                    ((PDActivity) context).downInfo("下载商品条码" + barcodePage + "*" + barcodeLimit + "条", 90);
                    // Same paging rule as goods, with 500 rows per page; the final short page
                    // reports 100.
                    if (list.size()==barcodeLimit){
                        barcodePage++;
                        getBarcodeInfo(context);
                    }else {
                        ((PDActivity) context).downInfo("下载商品条码", 100);
                    }
                } else {
                    //下载失败
                    ((PDActivity) context).downInfo("下载商品条码失败"+json.getString("errMsg"), 0);

                }

            }

            // Barcode failures are not retried, and pages already inserted stay in the table.
            @Override
            public void failed(String errMsg) {

                ((PDActivity) context).downInfo("下载商品条码失败", 0);

            }
        });
    }


}
