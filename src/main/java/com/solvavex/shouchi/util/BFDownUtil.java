/*
 * Pulls a store's goods, category menus and several kinds of promotion data from one HTTP endpoint
 * into local greenDAO tables through a chain of asynchronous callbacks. getDownStus separately
 * asks the server whether an update is needed. getGoodsURL starts the full sync: it pages through
 * goods using the shared static page counter, then downloadAllMenus fetches the categories and
 * reports through the stored BFDownUtilBlack2 callback. After that, each promotion stage posts a
 * request that returns a file URL, GETs that file, parses it line by line into tables, asks the
 * server to delete the file and starts the next stage. From the category request on, a failed
 * request or a non-100 errCode stops the chain. Several tables are cleared only by the first stage
 * that writes them, so later stages depend on that order.
 */
package com.solvavex.shouchi.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.greendao.GoodsDao;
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
 * Only getDownStus is static; the sync chain runs on an instance, because insertMenus reports
 * through the callback that getGoodsURL stores on that instance.
 */
public class BFDownUtil {

    /**
     * Set by getGoodsURL and read by insertMenus. An instance must therefore enter the chain
     * through getGoodsURL before downloadAllMenus reaches insertMenus, or the callback field is
     * still null there.
     */
    private BFDownUtilBlack2 bfDownUtilBlack2;

    /**
     * Receives the outcome of getDownStus exactly once per call: the server's result flag, or
     * false.
     */
    public interface BFDownUtilBlack {
        void getDown(boolean success);
    }

    /**
     * Receives the menu outcome from insertMenus: true only when the menu table was rewritten,
     * false when the row count matched and nothing was written.
     */
    public interface BFDownUtilBlack2 {
        void getDown2(boolean success);
    }

    // 检查数据是否需要更新
    public static void getDownStus(Context context, final BFDownUtilBlack bfDownUtilBlack) {
        // errCode 100 reports the server result. Any other code, or a transport failure,
        // reports false. updateTime is sent as an empty string when
        // download_time has never been stored.
        HashMap<String, String> map = new HashMap<>();
        // Every request in this class posts to the same Api.getApi() address; the model and fun
        // pair in the form map selects what the server does.
        map.put("model", "download.BaseDatas"); // 类名
        map.put("fun", "checkUpdate");
        // logid, sysid and STORE_ID are read from SPHelper at the moment each request is built, so
        // they must already be stored before any download starts.
        map.put("logid", SPHelper.getInstance().getString("logid"));
        JSONObject o = new JSONObject();
        try {
            o.put("updateTime", SPHelper.getInstance().getString("download_time", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Function-specific arguments travel as one JSON string in the pds field rather than as
        // separate form fields.
        map.put("pds", o.toString());

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws JSONException {
                        // Comparing the toString form matches errCode whether the server sends it
                        // as the number 100 or as the string "100".
                        if (jo.get("errCode").toString().equals("100")) {
                            boolean result = jo.getBoolean("result");
                            // 回调
                            bfDownUtilBlack.getDown(result);
                        } else {
                            bfDownUtilBlack.getDown(false);
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                        bfDownUtilBlack.getDown(false);
                    }
                });
    }

    // 下载商品档案
    // limit:每次下载个数
    // page:页码
    public static int limit = 1000;
    // 页码
    public static int page = 1;

    /**
     * Entry point of the full sync. Each call fetches one page of goods of size limit and recurses
     * until a short page arrives, then moves on to menus and the promotion stages.
     */
    public void getGoodsURL(final Context context, final BFDownUtilBlack2 b) {

        // Stored before the request because the result is reported much later, from insertMenus,
        // after every goods page and the menu request have completed.
        bfDownUtilBlack2 = b;
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("model", "download.BaseDatas"); // 类名
        map.put("fun", "goodsBase");
        // marketid scopes the goods to the store id held in SPHelper; the promotion stages send
        // the same value.
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        map.put("limit", String.valueOf(limit));
        map.put("page", String.valueOf(page));
        JSONObject o = new JSONObject();
        // The same download_time key used by getDownStus. This class only reads it and never
        // writes it, so both requests send whatever value was stored elsewhere.
        String download_time = SPHelper.getInstance().getString("download_time", "");
        try {
            o.put("updateTime", download_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", o.toString());

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        if (jo.get("errCode").toString().equals("100")) {
                            // getJSONArray throws when result is missing or not an array, so an
                            // errCode of 100 still needs an array payload to reach the insert.
                            String result = jo.getJSONArray("result").toString();

                            Gson g = new Gson();
                            List<Goods> goodses = g.fromJson(result, new TypeToken<List<Goods>>() {
                            }.getType());

                            // Deleting by id before the insert lets a goods record that is
                            // downloaded again replace its old row instead of adding a second one.
                            // This costs one delete query per record, for example 1000 on a full
                            // page.
                            for (Goods goods : goodses) {
                                App.getInstance().getDaoSession().getGoodsDao()
                                        .queryBuilder().where(GoodsDao.Properties.Id.eq(goods.getId()))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                            }
                            // The whole page is written in one transaction after all its deletes.
                            App.getInstance().getDaoSession().getGoodsDao().insertInTx(goodses);

                            // A full page means more may follow. With 2500 goods and a limit of
                            // 1000, pages 1 and 2 return 1000 each and page 3 returns 500, which
                            // moves on to menus. With exactly 2000 goods, page 3 returns 0 and the
                            // loop ends after that one empty request. page is static; it goes
                            // back to 1 when downloadAllMenus starts.
                            if (goodses.size() == limit) {
                                // 还未下载完 继续请求
                                // 页码 递增
                                BFDownUtil.page = BFDownUtil.page + 1;
                                // The next page is a new request, not a loop, and it re-reads
                                // logid, STORE_ID and download_time from SPHelper at that point.
                                getGoodsURL(context, b);
                            } else {
                                // 下载菜单
                                downloadAllMenus(context);
                            }
                        } else {
                            // 下载菜单
                            downloadAllMenus(context);
                        }
                    }

                    // A failed goods page still continues to menus, so the goods already stored
                    // from earlier pages stay and the rest of the sync runs.
                    @Override
                    public void failed(String errmsg) {
                        // 下载菜单
                        downloadAllMenus(context);
                    }
                });
    }

    // 下载所有菜单
    public void downloadAllMenus(final Context context) {
        // The goods pages are done here, so the next download starts again at page 1.
        page = 1;
        // Runs after the goods pages on both the success and the failure path of getGoodsURL. It
        // resets page so that the next sync starts from page 1.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mbase"); // 类名
        map.put("table", "base_goodscat");
        map.put("fun", "find");
        // Only one page of at most 200 category rows is requested. With 250 categories, the server
        // returns the first 200 and the remainder is never fetched.
        map.put("page", "1");
        map.put("limit", "200");
        // The rows come back ordered by the num field, and insertMenus stores them in that order.
        map.put("sort", "num");
        JSONObject o = new JSONObject();
        try {
            // An empty filter string asks for rows without restriction.
            o.put("filter", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", o.toString());

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {

                        // A non-100 errCode ends the sync here: getDown2 is not called and no
                        // promotion stage starts.
                        if (jo.get("errCode").toString().equals("100")) {
                            JSONArray result = jo.getJSONArray("result");
                            // Every menu row is stamped with dzc "1".
                            insertMenus(result, "1");

                            // 下载活动信息
                            getActivityGoodsURL(context);
                        }
                    }

                    // A failed category request ends the sync without calling getDown2.
                    @Override
                    public void failed(String errmsg) {
                    }
                });

    }

    /**
     * The only change test is the row count: server rows versus stored rows. With 12 rows on each
     * side nothing is written, even if names or sort values changed.
     */
    private void insertMenus(JSONArray result, String dzc) throws JSONException {
        int i = result.length();
        List<Menus> list = DBHandleTool.getAllMenus();

        // 菜单数量一致，不做更新
        if (i == list.size()) {
            // false tells the caller that the menus were left untouched. The chain still goes on
            // to the promotion stages afterwards.
            bfDownUtilBlack2.getDown2(false);
            return;
        }

        // The table is fully replaced rather than merged, so menus that no longer come from the
        // server disappear.
        App.getInstance().getDaoSession().getMenusDao().deleteAll();

        List<Menus> menusList = new ArrayList<>();
        for (int i1 = 0; i1 < result.length(); i1++) {
            JSONObject jo = result.getJSONObject(i1);
            Menus menu = new Menus();
            // A row missing any of these keys makes getString throw. This happens after deleteAll
            // has emptied the table and before insertInTx runs, and the exception leaves
            // insertMenus.
            menu.setId(jo.getString("id"));
            menu.setName(jo.getString("name"));
            menu.setNum(jo.getString("num"));
            menu.setSort(jo.getString("sort"));
            menu.setLevel(jo.getString("level"));
            menu.setUpnum(jo.getString("upnum"));
            menu.setLastflag(jo.getString("lastflag"));
            menu.setDzc(dzc);
            menusList.add(menu);
        }
        // All rebuilt menus are written in one transaction.
        App.getInstance().getDaoSession().getMenusDao().insertInTx(menusList);

        // 下载成功，更新回调
        bfDownUtilBlack2.getDown2(true);
    }

    // 删除服务器文件
    public void deleteSerivceFile(String url, final Context context) {
        // Asks the server to remove a file it produced for download, identified by the same URL
        // that was fetched. Both callbacks ignore the outcome, so a failed delete never affects
        // the chain.
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "download.BaseDatas"); // 类名
        map.put("fun", "delFile");
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        JSONObject o = new JSONObject();
        try {
            // The URL goes inside pds, so the server receives exactly the string returned by the
            // earlier file request.
            o.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("pds", o.toString());

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }

    // 下载活动商品信息 download.ActivityDatas onsaleTxt
    public void getActivityGoodsURL(final Context context) {
        // First promotion stage. Like every later file stage, the POST's result is not data but
        // the URL of a file that holds the data.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas"); // 类名
        map.put("fun", "onsaleTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        if (jo.get("errCode").toString().equals("100")) {
                            // The result string is passed unchanged to the GET in
                            // downloadActivityGoods.
                            String result = jo.getString("result");
                            downloadActivityGoods(result, context);
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }


    // 下载活动商品信息 download.ActivityDatas onsaleTxt
    public void downloadActivityGoods(final String url, final Context context) {
        // GET returns the raw Response, so the body is streamed and parsed here instead of being
        // handed back as JSON.
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                // 清空特价活动表 & 子活动表
                App.getInstance().getDaoSession().getPromotionGoodsDao().deleteAll();
                // This is the only place the shared Promotion table is cleared. The later file
                // stages only append their promotions to it, so a sync must start here or old rows
                // stay alongside new ones.
                App.getInstance().getDaoSession().getPromotionDao().deleteAll();
                // true makes savePro start the discount stage after it has stored this file.
                savePro(response, context,true);
                // Called after savePro returns, including when savePro caught an exception, so the
                // server file is deleted either way.
                deleteSerivceFile(url, context);
            }

            @Override
            public void failed(String errmsg) {
            }
        });
    }

    /**
     * Gson maps the whole object, nested arrays included, onto Promotion; it fills only the fields
     * Promotion declares and ignores the other keys.
     */
    private static Promotion getPromotionWithResult(JSONObject result) throws JSONException {
        Gson g = new Gson();
        Promotion module = g.fromJson(result.toString(), new TypeToken<Promotion>() {
        }.getType());

        return module;
    }

    /**
     * Shared parser for the first two promotion files. isSaveGoods does not affect what is stored;
     * it only decides whether getZKActivityURL runs afterwards.
     */
    private void savePro(Response response, Context context,boolean isSaveGoods){
        // The body must be read on this callback; a stream from a Response can be consumed only
        // once.
        InputStream in = response.body().byteStream();
        // No charset is given, so bytes are decoded with the platform default, which is UTF-8 on
        // Android.
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String str = null;
        try {
            List<Promotion> list = new ArrayList<>();
            while ((str = br.readLine()) != null) {
                // Each line must hold one complete JSON array. A file of two lines, each an array
                // of two objects, gives four promotions; an empty or split line throws
                // JSONException.
                JSONArray ja = new JSONArray(str);
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jsonObject = ja.getJSONObject(i);
                    // 保存主活动
                    list.add(getPromotionWithResult(jsonObject));
                    // 保存活动商品
                    String goodsInfo = jsonObject.getJSONArray("goodsInfo").toString();
                    Gson g = new Gson();
                    List<PromotionGoods> goodses = g.fromJson(goodsInfo, new TypeToken<List<PromotionGoods>>() {
                    }.getType());
                    if (null != goodses && goodses.size() > 0) {
                        // Both callers write to PromotionGoods. Because only downloadActivityGoods
                        // clears it, the discount stage's goods are added to the first stage's
                        // goods.
                        App.getInstance().getDaoSession().getPromotionGoodsDao().insertInTx(goodses);
                    }
                }
            }

            // The reader and stream are closed only on this success path; the catch below does not
            // close them.
            br.close();
            if (in != null) {
                in.close();
            }
            // 写入数据-主活动
            App.getInstance().getDaoSession().getPromotionDao().insertInTx(list);

            // 下载ZK特价活动信息
            if(isSaveGoods) getZKActivityURL(context);
        } catch (Exception e) {
            // Any parse or database error stops the read. The file's promotions are not inserted,
            // goods already inserted for earlier promotions stay, and with isSaveGoods true the
            // chain stops because getZKActivityURL is never reached.
            e.printStackTrace();
        }
    }

    // 下载活动折扣活动信息 download.ActivityDatas goodDiscouTxt
    public void getZKActivityURL(final Context context) {
        // Second stage, goodDiscouTxt, using the same request shape as the first: its result is a
        // file URL.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas"); // 类名
        map.put("fun", "goodDiscouTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        if (jo.get("errCode").toString().equals("100")) {
                            String result = jo.getString("result");
                            downloadZKActivityGoods(result, context);
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }

    // 下载ZK特价活动信息 download.ActivityDatas goodDiscouTxt
    public void downloadZKActivityGoods(final String url, final Context context) {
        // Clears no table itself. It relies on downloadActivityGoods having emptied Promotion and
        // PromotionGoods earlier in the same sync.
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                // false keeps savePro from restarting this stage. The chain moves on from this
                // callback instead, even if savePro caught an exception.
                savePro(response, context,false);
                deleteSerivceFile(url, context);
                // 请求商品分类活动！
                getCategoryZKActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {

            }
        });

    }

    // 请求商品分类活动 分类折扣 download.ActivityDatas classifyTxt
    public void getCategoryZKActivityURL(final Context context) {
        // Third stage, classifyTxt. Its file carries detailInfo arrays instead of goodsInfo.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas"); // 类名
        map.put("fun", "classifyTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        if (jo.get("errCode").toString().equals("100")) {
                            String result = jo.getString("result");
                            downloadCategoryZKActivityGoods(result, context);
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }

    // 请求商品分类活动 分类折扣 download.ActivityDatas classifyTxt
    public void downloadCategoryZKActivityGoods(final String url, final Context context) {
        // Same line-per-array format as savePro. It clears only PromotionDetailInfo and appends
        // its promotions to the shared Promotion table.
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                // 保存数据
                InputStream in = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String str = null;
                try {
                    // 清空 子活动信息表
                    App.getInstance().getDaoSession().getPromotionDetailInfoDao().deleteAll();

                    // Promotions for the whole file are gathered first and inserted after the
                    // stream is fully read.
                    List<Promotion> list = new ArrayList<>();
                    while ((str = br.readLine()) != null) {

                        // As in savePro, a blank or partial line throws, and control jumps to the
                        // catch below.
                        JSONArray ja = new JSONArray(str);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jsonObject = ja.getJSONObject(i);
                            // 保存主活动
                            list.add(getPromotionWithResult(jsonObject));
                            // 保存子活动信息
                            String detailInfo = jsonObject.getJSONArray("detailInfo").toString();
                            // Each element of detailInfo becomes a PromotionDetailInfo row, mapped
                            // field by field by Gson.
                            Gson g = new Gson();

                            List<PromotionDetailInfo> promotionDetailInfos
                                    = g.fromJson(detailInfo, new TypeToken<List<PromotionDetailInfo>>() {
                            }.getType());
                            // An empty detailInfo array parses to an empty list and inserts
                            // nothing.
                            if (null != promotionDetailInfos && promotionDetailInfos.size() > 0)
                                App.getInstance().getDaoSession().getPromotionDetailInfoDao().insertInTx(promotionDetailInfos);
                        }
                    }

                    br.close();
                    if (in != null) {
                        in.close();
                    }
                    // 写入数据-主活动
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(list);
                } catch (Exception e) {
                    // After an error the Promotion insert is skipped, but the detail rows already
                    // written stay in the table.
                    e.printStackTrace();
                }

                // Sits outside the try, so the file is deleted and the next stage starts even when
                // parsing failed.
                deleteSerivceFile(url, context);
                // 请求扭扭活动
                getNNZKActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {

            }
        });
    }

    // 请求扭扭促销 download.ActivityDatas saleonnTxt
    public void getNNZKActivityURL(final Context context) {
        // Fourth stage, saleonnTxt.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas"); // 类名
        map.put("fun", "saleonnTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        if (jo.get("errCode").toString().equals("100")) {
                            String result = jo.getString("result");
                            downloadNNZKActivityGoods(result, context);
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }

    // 请求扭扭活动 download.ActivityDatas saleonnTxt
    public void downloadNNZKActivityGoods(final String url, final Context context) {
        // Clears only NNPromotionGoods, then fills it from each promotion's goodsInfo; promotions
        // go to the shared Promotion table.
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                // 保存数据
                InputStream in = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String str = null;
                try {
                    // 清空 活动商品表
                    App.getInstance().getDaoSession().getNNPromotionGoodsDao().deleteAll();

                    List<Promotion> list = new ArrayList<>();
                    while ((str = br.readLine()) != null) {
                        JSONArray ja = new JSONArray(str);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jsonObject = ja.getJSONObject(i);
                            // 保存主活动
                            list.add(getPromotionWithResult(jsonObject));
                            // 保存活动商品
                            String goodsInfo = jsonObject.getJSONArray("goodsInfo").toString();
                            Gson g = new Gson();
                            // goodsInfo is required on every object; a missing key throws and
                            // skips the Promotion insert for the whole file.
                            List<NNPromotionGoods> goodses = g.fromJson(goodsInfo, new TypeToken<List<NNPromotionGoods>>() {
                            }.getType());
                            if (null != goodses && goodses.size() > 0)
                                App.getInstance().getDaoSession().getNNPromotionGoodsDao().insertInTx(goodses);
                        }
                    }

                    br.close();
                    if (in != null) {
                        in.close();
                    }
                    // 写入数据-主活动
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // As in the previous stage, this runs after the try, so deletion and the next
                // request do not depend on parsing success.
                deleteSerivceFile(url, context);
                // 请求满赠活动 download.ActivityDatas nplusnTxt
                getMaiZActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {

            }
        });
    }

    // 满赠活动 download.ActivityDatas nplusnTxt
    public void getMaiZActivityURL(final Context context) {
        // Fifth stage, nplusnTxt.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas"); // 类名
        map.put("fun", "nplusnTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        if (jo.get("errCode").toString().equals("100")) {
                            String result = jo.getString("result");
                            downloadManZActivityGoods(result, context);
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }

    // 满赠活动 download.ActivityDatas nplusnTxt
    public void downloadManZActivityGoods(final String url, final Context context) {
        // Clears MaiZengGoods once. The purchased items and the gift items of every promotion then
        // go into that same table.
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                // 保存数据
                InputStream in = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String str = null;
                try {
                    // 清空 活动商品表
                    App.getInstance().getDaoSession().getMaiZengGoodsDao().deleteAll();

                    List<Promotion> list = new ArrayList<>();
                    while ((str = br.readLine()) != null) {
                        JSONArray ja = new JSONArray(str);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jsonObject = ja.getJSONObject(i);
                            // 保存主活动
                            list.add(getPromotionWithResult(jsonObject));

                            // 保存购买商品
                            String buyDetail = jsonObject.getJSONArray("buydetail").toString();
                            // One Gson instance is reused for both the buydetail and the
                            // givedetail lists of a promotion.
                            Gson g = new Gson();
                            List<MaiZengGoods> maiZengGoodses = g.fromJson(buyDetail, new TypeToken<List<MaiZengGoods>>() {
                            }.getType());
                            if (null != maiZengGoodses && maiZengGoodses.size() > 0)
                                App.getInstance().getDaoSession().getMaiZengGoodsDao().insertInTx(maiZengGoodses);

                            // 保存赠品
                            String giveDetail = jsonObject.getJSONArray("givedetail").toString();
                            // givedetail is read with getJSONArray as well, so a promotion lacking
                            // it throws even if buydetail was fine, and its buy rows stay
                            // inserted.
                            List<MaiZengGoods> maiZengGoodses1 = g.fromJson(giveDetail, new TypeToken<List<MaiZengGoods>>() {
                            }.getType());
                            // Gift rows are inserted after that promotion's buy rows, inside the
                            // same loop iteration.
                            if (null != maiZengGoodses1 && maiZengGoodses1.size() > 0)
                                App.getInstance().getDaoSession().getMaiZengGoodsDao().insertInTx(maiZengGoodses1);
                        }
                    }

                    br.close();
                    if (in != null) {
                        in.close();
                    }
                    // 写入数据-主活动
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Delete and continue run whatever the parse outcome.
                deleteSerivceFile(url, context);

                // 请求满减活动 download.ActivityDatas massDiscouTxt
                getLFZKActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {

            }
        });
    }

    // 满减活动 download.ActivityDatas massDiscouTxt
    public void getLFZKActivityURL(final Context context) {
        // Sixth stage, massDiscouTxt.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas"); // 类名
        map.put("fun", "massDiscouTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        if (jo.get("errCode").toString().equals("100")) {
                            String result = jo.getString("result");
                            downloadLFZKActivityGoods(result, context);
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }

    // 满减活动 download.ActivityDatas massDiscouTxt
    public void downloadLFZKActivityGoods(final String url, final Context context) {
        // Clears only LFZKGoods and fills it from goodsInfo; promotions are appended to the shared
        // Promotion table.
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                // 保存数据
                InputStream in = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String str = null;
                try {
                    // 清空 活动商品表
                    App.getInstance().getDaoSession().getLFZKGoodsDao().deleteAll();

                    List<Promotion> list = new ArrayList<>();
                    while ((str = br.readLine()) != null) {
                        JSONArray ja = new JSONArray(str);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jsonObject = ja.getJSONObject(i);
                            // 保存主活动
                            list.add(getPromotionWithResult(jsonObject));
                            // 保存活动商品
                            String goodsInfo = jsonObject.getJSONArray("goodsInfo").toString();
                            Gson g = new Gson();
                            List<LFZKGoods> lfzkGoodses = g.fromJson(goodsInfo, new TypeToken<List<LFZKGoods>>() {
                            }.getType());
                            if (null != lfzkGoodses && lfzkGoodses.size() > 0)
                                App.getInstance().getDaoSession().getLFZKGoodsDao().insertInTx(lfzkGoodses);
                        }
                    }

                    br.close();
                    if (in != null) {
                        in.close();
                    }
                    // 写入数据-主活动
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Continues to the seventh stage regardless of parse errors above.
                deleteSerivceFile(url, context);
                // 请求满减特价 download.ActivityDatas massSaleTxt
                getLFTJActivityURL(context);
            }

            @Override
            public void failed(String errmsg) {

            }
        });
    }


    // 满减特价 download.ActivityDatas massSaleTxt
    public void getLFTJActivityURL(final Context context) {
        // Seventh stage, massSaleTxt. It is the last stage that writes to the shared Promotion
        // table.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas"); // 类名
        map.put("fun", "massSaleTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        if (jo.get("errCode").toString().equals("100")) {
                            String result = jo.getString("result");
                            downloadLFTJActivityGoods(result, context);
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }

    // 满减特价 download.ActivityDatas massSaleTxt
    public void downloadLFTJActivityGoods(final String url, final Context context) {
        // Clears only LFTJGoods and fills it from goodsInfo.
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                // 保存数据
                InputStream in = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String str = null;
                try {
                    // The list is created before the table is cleared here. The order has no
                    // effect, because rows are inserted only after the whole file is read.
                    List<Promotion> list = new ArrayList<>();
                    // 清空 活动商品表
                    App.getInstance().getDaoSession().getLFTJGoodsDao().deleteAll();

                    while ((str = br.readLine()) != null) {

                        JSONArray ja = new JSONArray(str);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jsonObject = ja.getJSONObject(i);
                            // 保存主活动
                            list.add(getPromotionWithResult(jsonObject));
                            // 保存活动商品
                            String goodsInfo = jsonObject.getJSONArray("goodsInfo").toString();
                            Gson g = new Gson();
                            List<LFTJGoods> lftjGoodses = g.fromJson(goodsInfo, new TypeToken<List<LFTJGoods>>() {
                            }.getType());
                            if (null != lftjGoodses && lftjGoodses.size() > 0) {
                                App.getInstance().getDaoSession().getLFTJGoodsDao().insertInTx(lftjGoodses);
                            }
                        }
                    }

                    br.close();
                    if (in != null) {
                        in.close();
                    }

                    // 写入数据-主活动
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Next comes downMJ, which, like every later stage, takes no Context.
                deleteSerivceFile(url, context);
                // 请求会员满减活动
                downMJ();
            }

            @Override
            public void failed(String errmsg) {

            }
        });
    }

    // 会员管理 满减 满赠
    private void downMJ() {
        // acset returns its data inline in the POST response rather than as a file URL, so there
        // is no GET and no file deletion.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas"); // 类名
        map.put("fun", "acset");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        // With a non-100 errCode the three MJMZ tables keep their previous
                        // contents and downMZ does not run.
                        if (jo.get("errCode").toString().equals("100")) {

                            // These three tables are cleared only here. downMZ adds its rows on
                            // top, so this stage must run before it.
                            App.getInstance().getDaoSession().getMJMZPriceDao().deleteAll();
                            App.getInstance().getDaoSession().getMJMZInfoDao().deleteAll();
                            App.getInstance().getDaoSession().getMJMZPromotionDao().deleteAll();

                            // If insertMJMZ throws, the exception leaves this callback before
                            // downMZ, and the chain stops.
                            insertMJMZ(jo);
                            downMZ();
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }

    // 会员满赠
    private void downMZ() {
        // discou also answers inline, and the response has the same shape that insertMJMZ expects.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas"); // 类名
        map.put("fun", "discou");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        // Nothing is cleared here; these rows join the ones downMJ just inserted.
                        if (jo.get("errCode").toString().equals("100")) {
                            // A parsing error here also keeps getZHTJActivityURL from running.
                            insertMJMZ(jo);
                            getZHTJActivityURL();
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }

    /**
     * Splits each promotion in result into three row types. The MJMZPromotion is mapped whole by
     * Gson, each goodsInfo entry becomes an MJMZInfo built by hand, and detailInfo maps to
     * MJMZPrice rows.
     */
    private void insertMJMZ(JSONObject jo) throws JSONException {
        List<MJMZPromotion> promotionList = new ArrayList<>();
        List<MJMZInfo> mjmzInfoList = new ArrayList<>();
        List<MJMZPrice> mjmzPriceList = new ArrayList<>();
        // 主表
        JSONArray result = jo.getJSONArray("result");
        // All rows are gathered in memory and written once each after the loop, so an exception
        // part way through writes nothing at all.
        for (int j = 0; j < result.length(); j++) {
            JSONObject jsonObject = result.getJSONObject(j);
            String s = jsonObject.toString();
            Gson g = new Gson();
            // The whole promotion object is mapped, so MJMZPromotion gets whichever of its
            // declared fields appear at the top level.
            MJMZPromotion promotion = g.fromJson(s, new TypeToken<MJMZPromotion>() {
            }.getType());
            promotionList.add(promotion);

            // 商品表
            JSONArray goodsInfo = jsonObject.getJSONArray("goodsInfo");
            // One info row per goodsInfo entry. A promotion with id P and three entries yields
            // three rows, each with mid P and id taken from that entry's leftproid.
            for (int i = 0; i < goodsInfo.length(); i++) {
                JSONObject goodsJson = goodsInfo.getJSONObject(i);

                // Only leftproid is read from each entry; the entry's other keys are not stored.
                MJMZInfo info = new MJMZInfo();
                info.setId(goodsJson.getString("leftproid"));
                // mid links the row to its promotion. It relies on MJMZPromotion exposing the id
                // that Gson read from the same object.
                info.setMid(promotion.getId());

                mjmzInfoList.add(info);
            }

            // 价格表
            JSONArray detailInfo = jsonObject.getJSONArray("detailInfo");
            // detailInfo is required on every promotion, just as goodsInfo is; either missing
            // throws JSONException.
            Gson g2 = new Gson();
            List<MJMZPrice> mjmzPrices = g2.fromJson(detailInfo.toString(), new TypeToken<List<MJMZPrice>>() {
            }.getType());
            // Prices from all promotions are collected into one list for a single insert.
            if (null != mjmzPrices && mjmzPrices.size() > 0)
                mjmzPriceList.addAll(mjmzPrices);
        }

        // 写入数据-从表
        App.getInstance().getDaoSession().getMJMZInfoDao().insertInTx(mjmzInfoList);

        // 写入数据-从表
        App.getInstance().getDaoSession().getMJMZPriceDao().insertInTx(mjmzPriceList);

        // 写入数据-主表
        App.getInstance().getDaoSession().getMJMZPromotionDao().insertInTx(promotionList);
    }

    // 下载活动商品信息 download.ActivityDatas groupTjTxt
    public void getZHTJActivityURL() {
        // Group promotion stage, groupTjTxt, back to the file URL pattern.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas"); // 类名
        map.put("fun", "groupTjTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        if (jo.get("errCode").toString().equals("100")) {
                            String result = jo.getString("result");
                            // Passes the URL on without a Context; the group stages never take
                            // one.
                            downloadZHTJActivityGoods(result);
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }

    // 下载活动商品信息 download.ActivityDatas groupTjTxt
    private void downloadZHTJActivityGoods(final String url) {
        // Clears all three group tables here only. The groupZkTxt and MzTxt stages that follow
        // append to them, so this stage must come first.
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                // 保存数据
                InputStream in = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String str = null;
                try {
                    // Holds GroupPromotion rows, not Promotion rows, so these promotions do not go
                    // to the shared Promotion table.
                    List<GroupPromotion> list = new ArrayList<>();
                    // 清空 组合活动表
                    App.getInstance().getDaoSession().getGroupPromotionDao().deleteAll();
                    // Goods and info tables are cleared together with the main table, so no rows
                    // from an earlier sync survive this stage.
                    App.getInstance().getDaoSession().getGroupPromotionGoodsDao().deleteAll();
                    App.getInstance().getDaoSession().getGroupPromotionInfoDao().deleteAll();
                    while ((str = br.readLine()) != null) {
                        JSONArray ja = new JSONArray(str);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jsonObject = ja.getJSONObject(i);
                            // 保存主活动
                            list.add(getGroupPromotionWithResult(jsonObject));
                            // 保存活动商品
                            String goodsInfo = jsonObject.getJSONArray("goodsInfo").toString();
                            Gson g = new Gson();
                            // goodsInfo entries become GroupPromotionGoods rows, inserted right
                            // away for each promotion.
                            List<GroupPromotionGoods> promotionGoodses = g.fromJson(goodsInfo, new TypeToken<List<GroupPromotionGoods>>() {
                            }.getType());
                            if (null != promotionGoodses && promotionGoodses.size() > 0)
                                App.getInstance().getDaoSession().getGroupPromotionGoodsDao().insertInTx(promotionGoodses);
                            // 保存子活动信息
                            String detailInfo = jsonObject.getJSONArray("detailInfo").toString();
                            Gson g1 = new Gson();
                            // detailInfo entries become GroupPromotionInfo rows. Both goodsInfo
                            // and detailInfo are required on every promotion object.
                            List<GroupPromotionInfo> promotionGoodses1 = g1.fromJson(detailInfo, new TypeToken<List<GroupPromotionInfo>>() {
                            }.getType());
                            if (null != promotionGoodses1 && promotionGoodses1.size() > 0)
                                App.getInstance().getDaoSession().getGroupPromotionInfoDao().insertInTx(promotionGoodses1);
                        }
                    }

                    br.close();

                    if (in != null) {
                        in.close();
                    }

                    // 写入数据-主活动
                    App.getInstance().getDaoSession().getGroupPromotionDao().insertInTx(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // deleteSerivceFile builds its request without reading context, so passing null
                // works here.
                deleteSerivceFile(url, null);
                // 请求组合折扣 download.ActivityDatas groupZkTxt
                getZHZKActivityURL();
            }

            @Override
            public void failed(String errmsg) {

            }
        });

    }

    /**
     * Same mapping as getPromotionWithResult, but onto GroupPromotion; keys that GroupPromotion
     * does not declare are ignored.
     */
    private static GroupPromotion getGroupPromotionWithResult(JSONObject result) throws JSONException {
        Gson g = new Gson();
        GroupPromotion module = g.fromJson(result.toString(), new TypeToken<GroupPromotion>() {
        }.getType());

        return module;
    }

    // 下载活动商品信息 download.ActivityDatas groupZkTxt
    public void getZHZKActivityURL() {
        // groupZkTxt stage. Its rows are appended to the three group tables that
        // downloadZHTJActivityGoods cleared.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas"); // 类名
        map.put("fun", "groupZkTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        if (jo.get("errCode").toString().equals("100")) {
                            String result = jo.getString("result");
                            downloadZHZKActivityGoods(result);
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }

    // 下载活动商品信息 download.ActivityDatas groupZkTxt
    private void downloadZHZKActivityGoods(final String url) {
        // Clears nothing, so its promotions, goods and info rows join those from groupTjTxt.
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                // 保存数据
                InputStream in = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String str = null;
                try {
                    List<GroupPromotion> list = new ArrayList<>();

                    while ((str = br.readLine()) != null) {
                        JSONArray ja = new JSONArray(str);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jsonObject = ja.getJSONObject(i);
                            // 保存主活动
                            list.add(getGroupPromotionWithResult(jsonObject));
                            // 保存活动商品
                            String goodsInfo = jsonObject.getJSONArray("goodsInfo").toString();
                            Gson g = new Gson();
                            // Same goodsInfo-to-GroupPromotionGoods mapping as the previous stage.
                            List<GroupPromotionGoods> promotionGoodses1 = g.fromJson(goodsInfo, new TypeToken<List<GroupPromotionGoods>>() {
                            }.getType());
                            if (null != promotionGoodses1 && promotionGoodses1.size() > 0)
                                App.getInstance().getDaoSession().getGroupPromotionGoodsDao().insertInTx(promotionGoodses1);
                            // 保存子活动信息
                            String detailInfo = jsonObject.getJSONArray("detailInfo").toString();
                            Gson g1 = new Gson();
                            List<GroupPromotionInfo> promotionGoodses = g1.fromJson(detailInfo, new TypeToken<List<GroupPromotionInfo>>() {
                            }.getType());
                            if (null != promotionGoodses && promotionGoodses.size() > 0)
                                App.getInstance().getDaoSession().getGroupPromotionInfoDao().insertInTx(promotionGoodses);
                        }
                    }

                    br.close();
                    if (in != null) {
                        in.close();
                    }

                    // 写入数据-主活动
                    App.getInstance().getDaoSession().getGroupPromotionDao().insertInTx(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try, so the MzTxt stage starts even when this file failed to
                // parse.
                deleteSerivceFile(url, null);
                // 请求组合满赠 download.ActivityDatas MzTxt
                getZHMZActivityURL();
            }

            @Override
            public void failed(String errmsg) {

            }
        });

    }

    // 组合满赠 download.ActivityDatas MzTxt
    public void getZHMZActivityURL() {
        // Last request of the chain, MzTxt.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas"); // 类名
        map.put("fun", "MzTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post(Api.getApi(),
                map,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jo) throws IOException, JSONException {
                        if (jo.get("errCode").toString().equals("100")) {
                            String result = jo.getString("result");
                            downloadZHMZActivityGoods(result);
                        }
                    }

                    @Override
                    public void failed(String errmsg) {
                    }
                });
    }

    // 组合满赠 download.ActivityDatas MzTxt
    private void downloadZHMZActivityGoods(final String url) {
        // Stores each promotion and only its givedetail list, which goes into GroupPromotionGoods
        // alongside the goods rows from the two earlier group stages.
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {

            @Override
            public void success(Response response) throws IOException, JSONException {
                // 保存数据
                InputStream in = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String str = null;
                try {
                    List<GroupPromotion> list = new ArrayList<>();
                    while ((str = br.readLine()) != null) {
                        JSONArray ja = new JSONArray(str);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jsonObject = ja.getJSONObject(i);
                            // 保存主活动
                            list.add(getGroupPromotionWithResult(jsonObject));
                            // 保存赠品活动
                            String giveDetail = jsonObject.getJSONArray("givedetail").toString();
                            Gson g2 = new Gson();
                            // Gift entries are mapped with the GroupPromotionGoods type, so they
                            // share that table's columns.
                            List<GroupPromotionGoods> promotionGoodses1 = g2.fromJson(giveDetail, new TypeToken<List<GroupPromotionGoods>>() {
                            }.getType());
                            if (null != promotionGoodses1 && promotionGoodses1.size() > 0)
                                App.getInstance().getDaoSession().getGroupPromotionGoodsDao().insertInTx(promotionGoodses1);
                        }
                    }

                    br.close();
                    if (in != null) {
                        in.close();
                    }

                    // 写入数据-主活动
                    App.getInstance().getDaoSession().getGroupPromotionDao().insertInTx(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The chain ends here: no further request starts and no callback reports that the
                // promotion stages have finished.
                deleteSerivceFile(url, null);
            }

            @Override
            public void failed(String errmsg) {

            }
        });
    }

}
