/*
 * Pulls a store's category, permission, goods, promotion and barcode data from the server into the
 * local greenDAO database as one sequential chain of asynchronous requests, where each step's
 * success callback starts the next step and every step passes a message and a progress number to
 * the fragment's downInfo. The chain runs categories, menu permissions, paged goods, a series of
 * promotion files, the two MJMZ requests, the group promotion files and finally barcodes, which
 * alone report 100. Most promotion steps first post for a file URL, then GET that file, read it
 * line by line as JSON arrays, store the rows, and ask the server to delete the file. Several
 * steps clear a table that later steps only append to, so the order of the chain must be kept. The
 * static page field is state shared between the start of the chain and the goods paging.
 */
package com.solvavex.shouchi.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.greendao.GoodsDao;
import com.solvavex.shouchi.model.Barcode;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.model.GroupPromotion;
import com.solvavex.shouchi.model.GroupPromotionGoods;
import com.solvavex.shouchi.model.GroupPromotionInfo;
import com.solvavex.shouchi.model.LFTJGoods;
import com.solvavex.shouchi.model.LFZKGoods;
import com.solvavex.shouchi.model.MJMZInfo;
import com.solvavex.shouchi.model.MJMZPrice;
import com.solvavex.shouchi.model.MJMZPromotion;
import com.solvavex.shouchi.model.MaiZengGoods;
import com.solvavex.shouchi.model.Menus;
import com.solvavex.shouchi.model.NNPromotionGoods;
import com.solvavex.shouchi.model.Promotion;
import com.solvavex.shouchi.model.PromotionDetailInfo;
import com.solvavex.shouchi.model.PromotionGoods;
import com.solvavex.shouchi.model.QXMenuModel;
import com.solvavex.shouchi.model.ZHCXGoods;
import com.solvavex.shouchi.model.ZHCXInfo;
import com.solvavex.shouchi.model.ZHCXPromotion;
import com.solvavex.shouchi.ui.main.HomeFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据下载工具
 */

public class BFCSHDownUtil {

    /**
     * Page size for the goods download. A response with exactly this many rows makes getGoodsURL
     * request the next page, so this value sets both the request size and the stop test.
     */
    public static int limit = 1000;//页容量 分页数据
    /**
     * Current goods page, shared across calls. downloadAllMenus resets it to 1, and getGoodsURL
     * sends it and increments it after each full page. Nothing resets it when the goods step ends,
     * so calling getGoodsURL directly starts from whatever page the previous run reached.
     */
    public static int page = 1;//第几页 分页数据

    /**
     * 获取分类数据
     *
     * @param context
     */
    public static void downloadAllMenus(final HomeFragment context) {
        // Entry point of the whole chain. It reports 0, resets the shared goods page, and requests
        // the category table; every later step is reached only through the callbacks that follow.
        context.downInfo("下载分类", 0);
        // Must happen before getGoodsURL runs later in this chain, because the goods request sends
        // this field as its page number.
        page = 1;
        final HashMap<String, String> params = new HashMap<>();
        // logid is read from preferences and sent with every request in this chain; sysid is sent
        // with most of them, but not with the goods page or the file delete request.
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "base.mbase");
        params.put("table", "base_goodscat");
        params.put("fun", "find");
        // This request uses a fixed page 1 and limit 200 instead of the page and limit fields, and
        // no further page is asked for, so only what the server returns in this one page is
        // stored.
        params.put("page", "1");
        params.put("limit", "200");
        params.put("sort", "num");
        // pds is a JSON object sent as a string inside the form parameters, here with an empty
        // filter. put with a string value only declares JSONException, so the catch just logs.
        JSONObject pds = new JSONObject();
        try {
            pds.put("filter", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());

        // The post is asynchronous, and nothing after it in this method waits for it. The chain
        // only goes on from the success callback.
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                // errCode is compared as text, so a numeric 100 and the string "100" both pass.
                // Any other code ends the whole chain here with no message. A missing errCode
                // makes get throw JSONException out of the callback.
                if (json.get("errCode").toString().equals("100")) {
                    // Categories are stored with dzc set to "1" before the permission request
                    // starts, so that request only begins once this insert has finished or thrown.
                    insertMenus(json.getJSONArray("result"), "1");
                    downloadMenusList(context);
                }
            }

            @Override
            public void failed(String errmsg) {
                // A network failure stops the chain. The failure message goes out at 20 and no
                // later step is started.
                context.downInfo("下载分类失败", 20);
            }
        });

    }

    /**
     * Replaces the Menus table with the given array. All existing rows are deleted first, then
     * each element is mapped field by field and the list is inserted in one transaction. getString
     * throws JSONException for any element that lacks one of the seven keys. That aborts before
     * insertInTx and leaves the table empty.
     */
    private static void insertMenus(JSONArray jsonArray, String dzc) throws JSONException {
        App.getInstance().getDaoSession().getMenusDao().deleteAll();
        List<Menus> menus = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject menu = jsonArray.getJSONObject(i);
            Menus menus1 = new Menus();
            menus1.setId(menu.getString("id"));
            menus1.setName(menu.getString("name"));
            menus1.setNum(menu.getString("num"));
            menus1.setSort(menu.getString("sort"));
            menus1.setLevel(menu.getString("level"));
            menus1.setUpnum(menu.getString("upnum"));
            menus1.setLastflag(menu.getString("lastflag"));
            menus1.setDzc(dzc);
            menus.add(menus1);
        }
        App.getInstance().getDaoSession().getMenusDao().insertInTx(menus);
    }

    /**
     * 获取权限数据
     *
     * @param context 上下文
     */
    public static void downloadMenusList(final HomeFragment context) {
        // Second step: replaces the QXMenuModel table with the menu list the server returns for
        // appType 7.
        context.downInfo("下载权限", 20);
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "system.Mlogin");
        map.put("fun", "getmenu");
        map.put("appType", "7");
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    // The result array is passed to Gson as text, so QXMenuModel fields are filled
                    // by name rather than one by one as in insertMenus.
                    JSONArray jsonArray = (JSONArray) json.get("result");
                    List<QXMenuModel> menuModels = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<QXMenuModel>>() {
                    }.getType());
                    // Old rows are deleted only after Gson has parsed the array, so a parse
                    // exception leaves the previous permission rows in place.
                    App.getInstance().getDaoSession().getQXMenuModelDao().deleteAll();
                    App.getInstance().getDaoSession().getQXMenuModelDao().insertInTx(menuModels);
                }
                // This call sits outside the errCode check. The goods step starts even when the
                // permission request returns another code, and in that case the old permission
                // rows are kept.
                getGoodsURL(context);
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载权限失败", 20);
            }
        });
    }

    /**
     * 获取商品数据
     *
     * @param context
     */
    public static void getGoodsURL(final HomeFragment context) {
        // Downloads goods page by page and calls itself until a short page arrives. Goods whose id
        // is already stored are replaced, and all other stored goods are kept.
        context.downInfo("下载商品", 35);
        final HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("model", "download.BaseDatas");
        params.put("fun", "goodsBase");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        params.put("limit", String.valueOf(limit));//分页页容量
        params.put("page", String.valueOf(page));//分页数
        JSONObject pds = new JSONObject();
        // download_time from preferences is sent as updateTime inside pds. When the key was never
        // stored, the call's default is an empty string.
        String updateTime = SPHelper.getInstance().getString("download_time", "");
        try {
            pds.put("updateTime", updateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    // Gson maps the result array to Goods entities. An empty result gives an empty
                    // list, which inserts nothing and, being shorter than limit, moves on to the
                    // activity step.
                    List<Goods> goodses = new Gson().fromJson(json.getJSONArray("result").toString(), new TypeToken<List<Goods>>() {
                    }.getType());
                    // Each incoming id is deleted first, so the following insert replaces rows
                    // with these ids instead of adding a second row; this costs one delete query
                    // per item. The delete does not detach cached entities, and the session cache
                    // is cleared only at the end of the barcode step.
                    for (Goods goods : goodses) {
                        App.getInstance().getDaoSession().getGoodsDao().queryBuilder().where(GoodsDao.Properties.Id.eq(goods.getId())).buildDelete().
                                executeDeleteWithoutDetachingEntities();
                    }
                    App.getInstance().getDaoSession().getGoodsDao().insertInTx(goodses);
                    //返回满页时继续下载下一页
                    if (goodses.size() == limit) {
                        //下载
                        page++;
                        // Example with limit 1000: 2500 goods arrive as 1000, 1000 and 500, so
                        // pages 1 and 2 recurse and page 3 moves on. With exactly 2000 goods, a
                        // third request returns an empty page, and only then does the chain
                        // continue.
                        getGoodsURL(context);
                    } else {
                        // A short page ends the goods paging. page is left at its last value, so
                        // only downloadAllMenus brings it back to 1.
                        getActivityGoodsURL(context);
                    }
                } else {
                    // A non-100 code skips any remaining goods pages and goes straight to the
                    // activity step. Goods already stored from earlier pages stay.
                    getActivityGoodsURL(context);
                }
            }

            @Override
            public void failed(String errmsg) {
                // A network failure on any page stops the chain. Pages already inserted stay, and
                // page keeps its current value.
                context.downInfo("下载商品失败", 40);
            }

        });
    }

    //删除服务器上的文件
    public static void deleteSerivceFile(String url, final HomeFragment context) {
        // Asks the server to remove a downloaded file by its URL, passed inside pds together with
        // the store id. Both callbacks are empty, so the outcome is never reported, and callers go
        // on without waiting for it.
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "download.BaseDatas");
        params.put("fun", "delFile");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        JSONObject pds = new JSONObject();
        try {
            pds.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) {

            }

            @Override
            public void failed(String errmsg) {

            }
        });
    }

    /**
     * 获取相应的下载地址
     */
    public static void getActivityGoodsURL(final HomeFragment context) {
        // Starts the promotion part by posting for the URL of the first promotion file. Only a 100
        // code goes on to the download; any other code ends the chain with no message.
        context.downInfo("下载活动", 60);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "onsaleTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    // result holds the URL of a file to fetch, not the promotion data itself.
                    downloadActivityGoods(json.getString("result"), context);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载活动失败", 60);
            }
        });
    }

    /**
     * 下载下载地址文件
     *
     * @param url
     */
    public static void downloadActivityGoods(String url, final HomeFragment context) {
        // Fetches the promotion file with a plain GET on the URL the server returned. The response
        // is handed over unread to savePro.
        context.downInfo("下载活动", 65);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response resp) throws IOException, JSONException {
                //先清空promotionGoods及promotion表
                App.getInstance().getDaoSession().getPromotionGoodsDao().deleteAll();
                // Only this step in the chain clears the Promotion and PromotionGoods tables. The
                // discount, category, MaiZeng, NNPromotion, LFZK and LFTJ steps that follow add
                // their promotions to Promotion, and the discount step also adds to
                // PromotionGoods, so this step must stay ahead of them.
                App.getInstance().getDaoSession().getPromotionDao().deleteAll();
                // With chainZk true, savePro itself starts the discount URL step, but only if this
                // file was read and stored without an exception.
                savePro(resp, context, true);
                // The delete is requested even when savePro failed, because savePro catches its
                // own exceptions and returns normally.
                deleteSerivceFile(url, context);
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载活动失败", 65);
            }

        });

    }

    //存加载直接的promotion 数据
    //chainZk 是否再加载打折
    private static void savePro(Response resp, final HomeFragment context, boolean chainZk) {
        // Reads the body as text in which each line is one JSON array of promotion objects, each
        // carrying a goodsInfo array. Goods rows are inserted per promotion while the file is
        // read. Promotion rows are collected and inserted together in one transaction at the end.
        InputStream inputStream = resp.body().byteStream();
        // InputStreamReader is built without a charset, so the file is decoded with the platform
        // default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String lineStr = null;
            List<Promotion> saveOnsales = new ArrayList<>();
            while ((lineStr = br.readLine()) != null) {
                // A line that is not a JSON array, including a blank line, throws JSONException
                // and ends the whole read in the catch below.
                JSONArray jsonOnspArray = new JSONArray(lineStr);
                for (int i = 0; i < jsonOnspArray.length(); i++) {
                    JSONObject jsonObject = jsonOnspArray.getJSONObject(i);
                    Promotion promotion = getPromotionWithResult(jsonObject);
                    saveOnsales.add(promotion);
                    // getJSONArray throws if goodsInfo is missing or not an array, which also goes
                    // to the catch. The array is turned back into text so that Gson can map it.
                    List<PromotionGoods> promotionGoodses = new Gson().fromJson(jsonObject.getJSONArray("goodsInfo").toString(),
                            new TypeToken<List<PromotionGoods>>() {
                            }.getType());
                    // A promotion with an empty goodsInfo adds no goods rows but is still kept in
                    // the promotion list.
                    if (promotionGoodses != null && promotionGoodses.size() > 0) {
                        App.getInstance().getDaoSession().getPromotionGoodsDao().insertInTx(promotionGoodses);
                    }
                }
            }
            // Reader and stream are closed only on this success path; when an exception occurs,
            // the catch closes the response instead.
            br.close();
            if (inputStream != null) {
                inputStream.close();
            }
            // Inserted last, so a failure partway through the file keeps the goods rows already
            // written but stores none of this file's promotions.
            App.getInstance().getDaoSession().getPromotionDao().insertInTx(saveOnsales);
            // With chainZk false the caller decides what runs next. That lets
            // downloadZKActivityGoods reuse this parser without looping back into the discount URL
            // step.
            if (chainZk)
                getZKActivityURL(context);
        } catch (Exception e1) {
            // On any read, parse or insert failure, an error is shown at 70. When chainZk is true
            // the chain stops here, because getZKActivityURL is reached only on the success path.
            e1.printStackTrace();
            context.downInfo("下载促销活动失败,数据保存异常", 70);
            resp.close();
        }
    }

    /**
     * 解析 促销数据
     *
     * @param jsonObject 数据
     * @return Promotion 数据
     * @throws JSONException :JSON异常
     */
    private static Promotion getPromotionWithResult(JSONObject jsonObject) throws JSONException {
        // Maps the whole promotion object with Gson by field name, building a new Gson for each
        // call. Gson reports bad input with its own unchecked exceptions, which reach the callers'
        // catch (Exception) blocks.
        Promotion o = new Gson().fromJson(jsonObject.toString(), new TypeToken<Promotion>() {
        }.getType());
        return o;
    }

    /**
     * 获取打折地址
     */
    public static void getZKActivityURL(final HomeFragment context) {
        // Second promotion file, using the same two steps as the first: post for a URL, then
        // download. The chain goes on only on code 100.
        context.downInfo("下载促销活动", 70);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "goodDiscouTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    downloadZKActivityGoods(json.getString("result"), context);
                }
            }

            @Override
            public void failed(String errmsg) {
                // A network failure here ends the chain at 70. The promotions from the first file
                // are already stored.
                context.downInfo("下载促销活动失败", 70);
            }
        });
    }

    /**
     * 下载打折地址文件
     *
     * @param url:下载地址
     */
    public static void downloadZKActivityGoods(String url, final HomeFragment context) {
        // Parses with savePro in non-chaining mode, so these rows are added to the Promotion and
        // PromotionGoods tables that the previous step filled.
        context.downInfo("下载折扣活动", 80);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response resp) throws IOException, JSONException {
                savePro(resp, context, false);
                deleteSerivceFile(url, context);
                // The category step starts whether or not savePro stored this file, because
                // savePro swallows its own errors. A failure in the first promotion file, by
                // contrast, stops the chain.
                getCategoryZKActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载折扣活动失败", 80);
            }
        });
    }

    /**
     * 下载品类折扣活动 数据
     *
     * @param context 上下文
     */
    public static void getCategoryZKActivityURL(final HomeFragment context) {
        // Posts for the category discount file URL. Any code other than 100 stops the chain with
        // no message.
        context.downInfo("下载分类打折活动", 85);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "classifyTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    downloadCategoryZKActivityGoods(json.getString("result"), context);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载分类打折活动失败", 85);
            }
        });
    }

    /**
     * 保存品类折扣活动数据
     *
     * @param url:下载地址
     */
    public static void downloadCategoryZKActivityGoods(String url, final HomeFragment context) {
        // Same line-by-line format as savePro, but each promotion carries a detailInfo array,
        // which is stored in PromotionDetailInfo. The promotions themselves are added to the
        // shared Promotion table.
        context.downInfo("下载分类打折活动", 86);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response resp) throws IOException, JSONException {
                InputStream inputStream = resp.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String lineStr = null;
                    // Only PromotionDetailInfo is cleared, inside the try. The Promotion table
                    // keeps the rows from the earlier promotion steps.
                    App.getInstance().getDaoSession().getPromotionDetailInfoDao().deleteAll();
                    List<Promotion> saveOnsales = new ArrayList<>();
                    while ((lineStr = br.readLine()) != null) {
                        JSONArray jsonOnspArray = new JSONArray(lineStr);
                        for (int i = 0; i < jsonOnspArray.length(); i++) {
                            JSONObject jsonObject = jsonOnspArray.getJSONObject(i);
                            Promotion promotion = getPromotionWithResult(jsonObject);
                            saveOnsales.add(promotion);
                            // getJSONArray throws if detailInfo is missing, which ends the read in
                            // the catch. Detail rows already inserted for earlier promotions stay.
                            List<PromotionDetailInfo> promotionDetailInfos =
                                    new Gson().fromJson(jsonObject.getJSONArray("detailInfo").toString(),
                                            new TypeToken<List<PromotionDetailInfo>>() {
                                            }.getType());
                            if (promotionDetailInfos != null && promotionDetailInfos.size() > 0) {
                                App.getInstance().getDaoSession().getPromotionDetailInfoDao().insertInTx(promotionDetailInfos);
                            }
                        }
                    }
                    br.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // A failure before this line keeps any detail rows already written but stores
                    // none of this file's promotions.
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(saveOnsales);
                } catch (Exception e) {
                    e.printStackTrace();
                    context.downInfo("下载促销活动失败,数据保存异常", 86);
                    resp.close();
                }
                // These calls follow the try, so the file delete and the next step happen after
                // both success and failure.
                deleteSerivceFile(url, context);
                getMaiZActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载分类打折活动失败", 86);
            }
        });
    }

    /**
     * 获取买赠折扣数据
     *
     * @param context 上下文
     */
    public static void getMaiZActivityURL(final HomeFragment context) {
        // Posts for the MaiZeng file URL (fun nplusnTxt). A non-100 code ends the chain here.
        context.downInfo("下载买赠折扣", 86);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "nplusnTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    downloadManZActivityGoods(json.getString("result"), context);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载买赠折扣失败", 86);
            }
        });
    }

    /**
     * 保存买赠活动
     *
     * @param url:下载地址
     */
    public static void downloadManZActivityGoods(String url, final HomeFragment context) {
        context.downInfo("下载买赠折扣", 86);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response resp) throws IOException, JSONException {
                // Each promotion has two arrays, buydetail and givedetail. Rows from both go into
                // the single MaiZengGoods table in two separate transactions.
                InputStream inputStream = resp.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String lineStr = null;
                    // MaiZengGoods is emptied before the first line is read, so a file that fails
                    // on its first line leaves the table empty.
                    App.getInstance().getDaoSession().getMaiZengGoodsDao().deleteAll();
                    List<Promotion> promotionList = new ArrayList<>();
                    while ((lineStr = br.readLine()) != null) {
                        JSONArray jsonOnspArray = new JSONArray(lineStr);
                        for (int i = 0; i < jsonOnspArray.length(); i++) {
                            JSONObject jsonObject = jsonOnspArray.getJSONObject(i);
                            Promotion promotion = getPromotionWithResult(jsonObject);
                            promotionList.add(promotion);
                            List<MaiZengGoods> buyGoods =
                                    new Gson().fromJson(jsonObject.getJSONArray("buydetail").toString(),
                                            new TypeToken<List<MaiZengGoods>>() {
                                            }.getType());
                            if (buyGoods != null && buyGoods.size() > 0) {
                                App.getInstance().getDaoSession().getMaiZengGoodsDao().insertInTx(buyGoods);
                            }
                            // givedetail is read only after the buydetail rows were inserted. If
                            // givedetail is missing, that promotion's buydetail rows are kept, and
                            // the promotion itself is lost along with all others from this file.
                            List<MaiZengGoods> giftGoods =
                                    new Gson().fromJson(jsonObject.getJSONArray("givedetail").toString(),
                                            new TypeToken<List<MaiZengGoods>>() {
                                            }.getType());
                            if (giftGoods != null && giftGoods.size() > 0) {
                                App.getInstance().getDaoSession().getMaiZengGoodsDao().insertInTx(giftGoods);
                            }
                        }
                    }
                    br.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // All MaiZeng promotions are added to the shared Promotion table in one
                    // transaction once the file is fully read.
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotionList);
                } catch (Exception e) {
                    e.printStackTrace();
                    context.downInfo("下载买赠折扣失败,数据保存异常", 86);
                    resp.close();
                }
                // The delete and the next step run whether or not the file parsed; only a network
                // failure stops the chain.
                deleteSerivceFile(url, context);
                getNNZKActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载买赠折扣失败", 86);
            }
        });
    }

    /**
     * 获取第N件特价折扣数据
     *
     * @param context 上下文
     */
    public static void getNNZKActivityURL(final HomeFragment context) {
        // Posts for the NNPromotionGoods file URL (fun saleonnTxt). A non-100 code ends the chain.
        context.downInfo("下载第n件特价", 86);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "saleonnTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    downloadNNZKActivityGoods(json.getString("result"), context);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载第n件特价失败", 86);
            }
        });
    }

    /**
     * 保存第n件特价折扣活动
     *
     * @param url:下载地址
     */
    public static void downloadNNZKActivityGoods(String url, final HomeFragment context) {
        context.downInfo("下载第n件特价", 86);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response resp) throws IOException, JSONException {
                InputStream inputStream = resp.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String lineStr = null;
                    // Clears NNPromotionGoods. Each promotion's goodsInfo is stored there, and the
                    // promotion itself is added to the shared Promotion table.
                    App.getInstance().getDaoSession().getNNPromotionGoodsDao().deleteAll();
                    List<Promotion> promotionList = new ArrayList<>();
                    while ((lineStr = br.readLine()) != null) {
                        JSONArray jsonOnspArray = new JSONArray(lineStr);
                        for (int i = 0; i < jsonOnspArray.length(); i++) {
                            JSONObject jsonObject = jsonOnspArray.getJSONObject(i);
                            Promotion promotion = getPromotionWithResult(jsonObject);
                            promotionList.add(promotion);
                            List<NNPromotionGoods> goodicts =
                                    new Gson().fromJson(jsonObject.getJSONArray("goodsInfo").toString(),
                                            new TypeToken<List<NNPromotionGoods>>() {
                                            }.getType());
                            if (goodicts != null && goodicts.size() > 0) {
                                App.getInstance().getDaoSession().getNNPromotionGoodsDao().insertInTx(goodicts);
                            }

                        }
                    }
                    br.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotionList);
                } catch (Exception e) {
                    e.printStackTrace();
                    context.downInfo("下载第n件特价失败,数据保存异常", 86);
                    resp.close();
                }
                deleteSerivceFile(url, context);
                // Leaves the file-based steps for two requests whose JSON result already carries
                // the data.
                downMJ(context);
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载第n件特价失败失败", 86);
            }
        });
    }

    /**
     * Posts fun acset. On code 100 it replaces the three MJMZ tables with the result and then
     * starts downMZ.
     */
    private static void downMJ(final HomeFragment context) {
        context.downInfo("下载满减", 87);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "acset");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.get("errCode").toString();
                if (errCode.equals("100")) {
                    // The three tables are cleared only here. downMZ adds to them without
                    // clearing, so downMJ must run first and downMZ only after it.
                    App.getInstance().getDaoSession().getMJMZPriceDao().deleteAll();
                    App.getInstance().getDaoSession().getMJMZInfoDao().deleteAll();
                    App.getInstance().getDaoSession().getMJMZPromotionDao().deleteAll();
                    // If insertMJMZ throws, the exception leaves the callback after the tables
                    // were emptied, and downMZ is never called.
                    insertMJMZ(jsonObject);
                    // Inside the code check, so any other code ends the chain here with the old
                    // MJMZ rows untouched.
                    downMZ(context);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载满减失败", 87);
            }
        });
    }

    /**
     * Second MJMZ request (fun discou). Its rows are added to the same three tables that downMJ
     * just refilled.
     */
    private static void downMZ(final HomeFragment context) {
        context.downInfo("下载满折", 88);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "discou");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.get("errCode").toString();
                if (errCode.equals("100")) {
                    insertMJMZ(jsonObject);
                    // The LFZK step starts only after this insert has finished, and only on code
                    // 100.
                    getLFZKActivityURL(context);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载满折失败", 87);
            }
        });
    }

    /**
     * 将数据插入
     *
     * @param jsonObject
     * @throws JSONException
     */
    private static void insertMJMZ(JSONObject jsonObject) throws JSONException {
        // Splits each promotion object of the result array across three tables: the promotion
        // itself through Gson, one MJMZInfo per goodsInfo entry linking its leftproid to the
        // promotion's id, and the detailInfo prices through Gson.
        List<MJMZPromotion> MJMZPromotionList = new ArrayList<>();//活动主表数据
        List<MJMZInfo> MJMZInfoList = new ArrayList<>();//商品表数据
        List<MJMZPrice> MJMZPriceList = new ArrayList<>();//价格表数据

        JSONArray jsonOnspArray = jsonObject.getJSONArray("result");
        for (int i = 0; i < jsonOnspArray.length(); i++) {
            // The parameter is reused as the loop variable from here on. The result array was
            // already taken from it, so the loop still walks the original array.
            jsonObject = jsonOnspArray.getJSONObject(i);
            MJMZPromotion mjmzPromotion = new Gson().fromJson(jsonObject.toString(),
                    new TypeToken<MJMZPromotion>() {
                    }.getType());

            MJMZPromotionList.add(mjmzPromotion);

            JSONArray lmjmzGoodsArray = jsonObject.getJSONArray("goodsInfo");
            for (int j = 0; j < lmjmzGoodsArray.length(); j++) {
                JSONObject goodsObject = lmjmzGoodsArray.getJSONObject(j);
                MJMZInfo mjmzInfo = new MJMZInfo();
                // Example: a promotion whose id is P1, with goodsInfo entries whose leftproid are
                // A and B, gives MJMZInfo rows (A, P1) and (B, P1). The link uses the id Gson
                // mapped into MJMZPromotion.
                mjmzInfo.setId(goodsObject.getString("leftproid"));
                mjmzInfo.setMid(mjmzPromotion.getId());
                MJMZInfoList.add(mjmzInfo);
            }

            List<MJMZPrice> tmpMjmzPrices =
                    new Gson().fromJson(jsonObject.getJSONArray("detailInfo").toString(), new TypeToken<List<MJMZPrice>>() {
                    }.getType());

            // A promotion with an empty detailInfo adds no price rows but still gets its promotion
            // and MJMZInfo rows.
            if (tmpMjmzPrices != null && tmpMjmzPrices.size() > 0) {
                MJMZPriceList.addAll(tmpMjmzPrices);
            }
        }
        // Each table is inserted in its own transaction only after the whole array was parsed. A
        // parse error stores nothing from this response, while a failure in a later insert keeps
        // the rows of the tables inserted before it.
        App.getInstance().getDaoSession().getMJMZInfoDao().insertInTx(MJMZInfoList);
        App.getInstance().getDaoSession().getMJMZPriceDao().insertInTx(MJMZPriceList);
        App.getInstance().getDaoSession().getMJMZPromotionDao().insertInTx(MJMZPromotionList);
    }

    /**
     * 获取量贩折扣折扣数据
     *
     * @param context 上下文
     */
    public static void getLFZKActivityURL(final HomeFragment context) {
        // Posts for the LFZK file URL. This download method takes the context first and the URL
        // second, the reverse of most others here.
        context.downInfo("下载量贩折扣", 87);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "massDiscouTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    String url = json.getString("result");
                    downloadLFZKActivityGoods(context, url);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载量贩折扣失败", 87);
            }
        });
    }

    /**
     * 下载量贩折扣数据
     *
     * @param context
     * @param url:下载地址
     */
    public static void downloadLFZKActivityGoods(final HomeFragment context, String url) {
        context.downInfo("下载量贩折扣", 87);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response resp) throws IOException, JSONException {
                InputStream inputStream = resp.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String lineStr = null;
                    // Clears only LFZKGoods. The promotions are added to the shared Promotion
                    // table.
                    App.getInstance().getDaoSession().getLFZKGoodsDao().deleteAll();
                    List<Promotion> promotionList = new ArrayList<>();
                    while ((lineStr = br.readLine()) != null) {
                        JSONArray jsonOnspArray = new JSONArray(lineStr);
                        for (int i = 0; i < jsonOnspArray.length(); i++) {
                            JSONObject jsonObject = jsonOnspArray.getJSONObject(i);
                            Promotion promotion = getPromotionWithResult(jsonObject);
                            promotionList.add(promotion);
                            List<LFZKGoods> goodsList =
                                    new Gson().fromJson(jsonObject.getJSONArray("goodsInfo").toString(),
                                            new TypeToken<List<LFZKGoods>>() {
                                            }.getType());
                            if (goodsList != null && goodsList.size() > 0) {
                                App.getInstance().getDaoSession().getLFZKGoodsDao().insertInTx(goodsList);
                            }
                        }
                    }
                    br.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // One transaction for all LFZK promotions, reached only when every line parsed
                    // and every goods insert succeeded.
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotionList);
                } catch (Exception e) {
                    e.printStackTrace();
                    context.downInfo("下载量贩折扣失败,数据保存异常", 87);
                    resp.close();
                }
                // The delete and the LFTJ step follow the try, so they run after both success and
                // failure.
                deleteSerivceFile(url, context);
                getLFTJActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载量贩折扣失败", 87);
            }
        });
    }

    /**
     * 获取量贩特价折扣数据
     *
     * @param context 上下文
     */
    public static void getLFTJActivityURL(final HomeFragment context) {
        // Posts for the LFTJ file URL (fun massSaleTxt). A non-100 code ends the chain.
        context.downInfo("下载量贩特价", 87);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "massSaleTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    String url = json.getString("result");
                    downloadLFTJActivityGoods(context, url);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载量贩特价失败", 87);
            }
        });
    }

    /**
     * 下载量贩特价数据
     *
     * @param context
     * @param url:下载地址
     */
    public static void downloadLFTJActivityGoods(final HomeFragment context, String url) {
        context.downInfo("下载量贩特价", 87);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response resp) throws IOException, JSONException {
                // Same pattern as the LFZK download, but goods go to LFTJGoods. The promotions of
                // both steps end up together in the one Promotion table.
                InputStream inputStream = resp.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String lineStr = null;
                    List<Promotion> promotionList = new ArrayList<>();
                    // LFTJGoods is emptied inside the try, before any line is read.
                    App.getInstance().getDaoSession().getLFTJGoodsDao().deleteAll();
                    while ((lineStr = br.readLine()) != null) {
                        JSONArray jsonOnspArray = new JSONArray(lineStr);
                        for (int i = 0; i < jsonOnspArray.length(); i++) {
                            JSONObject jsonObject = jsonOnspArray.getJSONObject(i);
                            Promotion promotion = getPromotionWithResult(jsonObject);
                            promotionList.add(promotion);
                            List<LFTJGoods> goodsList =
                                    new Gson().fromJson(jsonObject.getJSONArray("goodsInfo").toString(),
                                            new TypeToken<List<LFTJGoods>>() {
                                            }.getType());
                            if (goodsList != null && goodsList.size() > 0) {
                                App.getInstance().getDaoSession().getLFTJGoodsDao().insertInTx(goodsList);
                            }
                        }
                    }
                    br.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotionList);
                } catch (Exception e) {
                    e.printStackTrace();
                    context.downInfo("下载量贩特价失败,数据保存异常", 87);
                    resp.close();
                }
                deleteSerivceFile(url, context);
                // This is the last step that adds to Promotion; the group steps after it use their
                // own tables.
                getZHTJActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载量贩折扣失败", 87);
            }
        });
    }

    /**
     * 获取组合特价数据
     *
     * @param context 上下文
     */
    public static void getZHTJActivityURL(final HomeFragment context) {
        // Posts for the ZHTJ file URL (fun groupTjTxt). A non-100 code ends the chain.
        context.downInfo("下载组合特价", 87);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "groupTjTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    String url = json.getString("result");
                    downloadZHTJActivityGoods(url, context);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载组合特价失败", 87);
            }
        });
    }

    private static void downloadZHTJActivityGoods(String url, final HomeFragment context) {
        context.downInfo("下载组合特价", 87);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response resp) throws IOException, JSONException {
                // Reads each promotion as a GroupPromotion, storing goodsInfo in
                // GroupPromotionGoods and detailInfo in GroupPromotionInfo.
                InputStream inputStream = resp.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String lineStr = null;
                    List<GroupPromotion> promotionList = new ArrayList<>();
                    // Only this step clears the three group tables. The ZHZK and ZHMZ steps that
                    // follow add to them, so this one must run first.
                    App.getInstance().getDaoSession().getGroupPromotionDao().deleteAll();
                    App.getInstance().getDaoSession().getGroupPromotionGoodsDao().deleteAll();
                    App.getInstance().getDaoSession().getGroupPromotionInfoDao().deleteAll();
                    while ((lineStr = br.readLine()) != null) {
                        JSONArray jsonOnspArray = new JSONArray(lineStr);
                        for (int i = 0; i < jsonOnspArray.length(); i++) {
                            JSONObject jsonObject = jsonOnspArray.getJSONObject(i);
                            GroupPromotion promotion = getGroupPromotionWithResult(jsonObject);
                            promotionList.add(promotion);
                            // 添加组合特价商品数据
                            List<GroupPromotionGoods> goodsList =
                                    new Gson().fromJson(jsonObject.getJSONArray("goodsInfo").toString(),
                                            new TypeToken<List<GroupPromotionGoods>>() {
                                            }.getType());
                            if (goodsList != null && goodsList.size() > 0) {
                                App.getInstance().getDaoSession().getGroupPromotionGoodsDao().insertInTx(goodsList);
                            }

                            //添加组合特价改价数据
                            List<GroupPromotionInfo> infoList = new Gson().fromJson(jsonObject.getJSONArray("detailInfo").toString(),
                                    new TypeToken<List<GroupPromotionInfo>>() {
                                    }.getType());
                            if (infoList != null && infoList.size() > 0) {
                                App.getInstance().getDaoSession().getGroupPromotionInfoDao().insertInTx(infoList);
                            }
                        }
                    }
                    br.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // Group promotions go to GroupPromotion, not to the Promotion table that the
                    // earlier steps fill.
                    App.getInstance().getDaoSession().getGroupPromotionDao().insertInTx(promotionList);
                } catch (Exception e) {
                    e.printStackTrace();
                    context.downInfo("下载组合特价失败", 87);
                    resp.close();
                }
                deleteSerivceFile(url, context);
                getZHZKActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载组合特价失败", 87);
            }
        });
    }

    /**
     * Same Gson mapping as getPromotionWithResult, but into GroupPromotion; it is used by the
     * ZHTJ, ZHZK and ZHMZ downloads.
     */
    private static GroupPromotion getGroupPromotionWithResult(JSONObject jsonObject) throws JSONException {
        GroupPromotion o = new Gson().fromJson(jsonObject.toString(), new TypeToken<GroupPromotion>() {
        }.getType());
        return o;
    }

    /**
     * 获取组合折扣数据
     *
     * @param context 上下文
     */
    public static void getZHZKActivityURL(final HomeFragment context) {
        // Posts for the ZHZK file URL (fun groupZkTxt). A non-100 code ends the chain.
        context.downInfo("下载组合折扣", 88);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "groupZkTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    String url = json.getString("result");
                    downloadZHZKActivityGoods(url, context);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载组合折扣失败", 88);
            }
        });
    }

    private static void downloadZHZKActivityGoods(String url, final HomeFragment context) {
        context.downInfo("下载组合折扣", 88);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response resp) throws IOException, JSONException {
                // Same parsing as the ZHTJ download, but no table is cleared. Goods, info and
                // promotion rows are added to what the ZHTJ step wrote.
                InputStream inputStream = resp.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String lineStr = null;
                    List<GroupPromotion> promotionList = new ArrayList<>();
                    while ((lineStr = br.readLine()) != null) {
                        JSONArray jsonOnspArray = new JSONArray(lineStr);
                        for (int i = 0; i < jsonOnspArray.length(); i++) {
                            JSONObject jsonObject = jsonOnspArray.getJSONObject(i);
                            GroupPromotion promotion = getGroupPromotionWithResult(jsonObject);
                            promotionList.add(promotion);
                            // 添加组合折扣商品数据
                            List<GroupPromotionGoods> goodsList =
                                    new Gson().fromJson(jsonObject.getJSONArray("goodsInfo").toString(),
                                            new TypeToken<List<GroupPromotionGoods>>() {
                                            }.getType());
                            if (goodsList != null && goodsList.size() > 0) {
                                App.getInstance().getDaoSession().getGroupPromotionGoodsDao().insertInTx(goodsList);
                            }

                            //添加组合折扣改价数据
                            List<GroupPromotionInfo> infoList = new Gson().fromJson(jsonObject.getJSONArray("detailInfo").toString(),
                                    new TypeToken<List<GroupPromotionInfo>>() {
                                    }.getType());
                            if (infoList != null && infoList.size() > 0) {
                                App.getInstance().getDaoSession().getGroupPromotionInfoDao().insertInTx(infoList);
                            }
                        }
                    }
                    br.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // A failure before this line keeps any group goods and info rows already
                    // written but adds none of this file's promotions.
                    App.getInstance().getDaoSession().getGroupPromotionDao().insertInTx(promotionList);
                } catch (Exception e) {
                    e.printStackTrace();
                    context.downInfo("下载组合折扣失败", 88);
                    resp.close();
                }
                deleteSerivceFile(url, context);
                getZHCXActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载组合折扣失败", 88);

            }
        });
    }

    /**
     * 获取组合促销数据
     *
     * @param context 上下文
     */
    public static void getZHCXActivityURL(final HomeFragment context) {
        // Posts for the ZHCX file URL (fun goodsGroupTxt). A non-100 code ends the chain.
        context.downInfo("下载组合促销", 88);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "goodsGroupTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    String url = json.getString("result");
                    downloadZHCXActivityGoods(url, context);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载组合促销失败", 88);
            }
        });
    }

    private static void downloadZHCXActivityGoods(String url, final HomeFragment context) {
        context.downInfo("下载组合促销", 88);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response resp) throws IOException, JSONException {
                InputStream inputStream = resp.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String lineStr = null;
                    // ZHCX uses its own three tables, all cleared here before the file is read.
                    App.getInstance().getDaoSession().getZHCXGoodsDao().deleteAll();
                    App.getInstance().getDaoSession().getZHCXInfoDao().deleteAll();
                    App.getInstance().getDaoSession().getZHCXPromotionDao().deleteAll();
                    List<ZHCXPromotion> promotionList = new ArrayList<>();
                    while ((lineStr = br.readLine()) != null) {
                        JSONArray jsonOnspArray = new JSONArray(lineStr);
                        for (int i = 0; i < jsonOnspArray.length(); i++) {
                            JSONObject jsonObject = jsonOnspArray.getJSONObject(i);
                            // The promotion is mapped straight into ZHCXPromotion with Gson rather
                            // than through a helper.
                            ZHCXPromotion promotion = new Gson()
                                    .fromJson(jsonObject.toString(), new TypeToken<ZHCXPromotion>() {
                                    }.getType());
                            promotionList.add(promotion);
                            List<ZHCXGoods> tmpZhcxGoods = new Gson()
                                    .fromJson(jsonObject.getJSONArray("goodsInfo").toString(), new TypeToken<List<ZHCXGoods>>() {
                                    }.getType());
                            if (tmpZhcxGoods != null && tmpZhcxGoods.size() > 0) {
                                App.getInstance().getDaoSession().getZHCXGoodsDao().insertInTx(tmpZhcxGoods);
                            }

                            // Unlike the other files, detailInfo is read as a single object, so
                            // getJSONObject throws if it is an array or missing. One ZHCXInfo row
                            // per promotion is inserted on its own.
                            ZHCXInfo tmpZhcxInfo = new Gson()
                                    .fromJson(jsonObject.getJSONObject("detailInfo").toString(), new TypeToken<ZHCXInfo>() {
                                    }.getType());
                            if (tmpZhcxInfo != null) {
                                App.getInstance().getDaoSession().getZHCXInfoDao().insert(tmpZhcxInfo);
                            }
                        }
                    }
                    br.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // ZHCX promotions are inserted in one transaction after the loop, so a
                    // mid-file failure keeps the goods and info rows but none of the promotions.
                    App.getInstance().getDaoSession().getZHCXPromotionDao().insertInTx(promotionList);
                } catch (Exception e) {
                    e.printStackTrace();
                    context.downInfo("下载组合促销失败", 88);
                    resp.close();
                }
                deleteSerivceFile(url, context);
                getZHMZActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载组合折扣失败", 88);

            }
        });
    }

    /**
     * 获取组合满赠数据
     *
     * @param context 上下文
     */
    public static void getZHMZActivityURL(final HomeFragment context) {
        // Posts for the ZHMZ file URL (fun MzTxt). A non-100 code ends the chain before the
        // barcode step.
        context.downInfo("下载组合满赠", 89);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "MzTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    String url = json.getString("result");
                    downloadZHMZActivityGoods(url, context);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载组合满赠失败", 89);
            }
        });
    }

    private static void downloadZHMZActivityGoods(String url, final HomeFragment context) {
        context.downInfo("下载组合满赠", 89);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response resp) throws IOException, JSONException {
                InputStream inputStream = resp.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String lineStr = null;
                    // Nothing is cleared here. Promotions are added to GroupPromotion, and only
                    // the givedetail array is read, going into GroupPromotionGoods.
                    List<GroupPromotion> promotionList = new ArrayList<>();
                    while ((lineStr = br.readLine()) != null) {
                        JSONArray jsonOnspArray = new JSONArray(lineStr);
                        for (int i = 0; i < jsonOnspArray.length(); i++) {
                            JSONObject jsonObject = jsonOnspArray.getJSONObject(i);
                            GroupPromotion promotion = getGroupPromotionWithResult(jsonObject);
                            promotionList.add(promotion);
                            // 添加组合满赠赠品数据
                            List<GroupPromotionGoods> goodsList =
                                    new Gson().fromJson(jsonObject.getJSONArray("givedetail").toString(),
                                            new TypeToken<List<GroupPromotionGoods>>() {
                                            }.getType());
                            if (goodsList != null && goodsList.size() > 0) {
                                App.getInstance().getDaoSession().getGroupPromotionGoodsDao().insertInTx(goodsList);
                            }
                        }
                    }
                    br.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    App.getInstance().getDaoSession().getGroupPromotionDao().insertInTx(promotionList);
                } catch (Exception e) {
                    e.printStackTrace();
                    context.downInfo("下载组合满赠失败", 89);
                    resp.close();
                }
                // The barcode step starts before the file delete is requested. Both are
                // asynchronous, so neither waits for the other.
                getBarcodeURL(context);
                deleteSerivceFile(url, context);
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载组合满赠失败", 89);
            }
        });
    }

    /**
     * 获取商品编码
     *
     * @param context 上下文
     */
    public static void getBarcodeURL(final HomeFragment context) {
        // Posts for the barcode file URL. This is the last URL request; a non-100 code ends the
        // chain without ever reaching 100.
        context.downInfo("下载商品编码", 90);
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.BaseDatas");
        params.put("fun", "goodsBarcodeTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                if (json.get("errCode").toString().equals("100")) {
                    String url = json.getString("result");
                    downloadBarcode(url, context);
                }
            }

            @Override
            public void failed(String errmsg) {
                context.downInfo("下载商品编码失败", 90);
            }
        });
    }

    /**
     * 下载商品编码数据
     *
     * @param context 上下文
     * @param url
     */
    public static void downloadBarcode(String url, final HomeFragment context) {
        context.downInfo("下载商品编码", 95);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response resp) throws IOException, JSONException {
                // Last step: each line of the barcode file is itself a JSON array of Barcode
                // objects. Gson parses it directly, and each line is inserted in its own
                // transaction.
                InputStream inputStream = resp.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                // The table is emptied outside the try, before any line is read. A failure partway
                // through therefore leaves it empty or holding only the lines stored before the
                // failure.
                App.getInstance().getDaoSession().getBarcodeDao().deleteAll();
                String lineStr = null;
                try {
                    while ((lineStr = br.readLine()) != null) {
                        List<Barcode> barcodes = new Gson().fromJson(lineStr, new TypeToken<List<Barcode>>() {
                        }.getType());
                        App.getInstance().getDaoSession().getBarcodeDao().insertInTx(barcodes);
                    }
                    br.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // The only place that reports 100, reached only when the whole barcode file
                    // was read and inserted.
                    context.downInfo("下载商品编码", 100);
                    // Clearing the DaoSession drops the entities cached by every DAO used in this
                    // chain, including goods whose rows were deleted earlier without detaching
                    // them.
                    App.getInstance().getDaoSession().clear();
                } catch (Exception e) {
                    // Read errors and Gson parse errors both end up here.
                    e.printStackTrace();
                    resp.close();
                    // The session cache is cleared on failure as well, and the failure is reported
                    // at 95.
                    App.getInstance().getDaoSession().clear();
                    context.downInfo("下载商品编码失败", 95);
                }
                // The file delete is requested after both success and failure; nothing follows it
                // in the chain.
                deleteSerivceFile(url, context);
            }

            @Override
            public void failed(String errmsg) {
                // A network failure on the barcode file leaves the Barcode table as it was,
                // because the deleteAll above runs only inside the success callback.
                context.downInfo("下载商品编码失败", 95);
            }
        });
    }

}
