/*
 * Runs a fixed chain of server requests that refreshes the terminal's local data. System
 * parameters go into SPHelper, while pay types, menus, categories, goods, promotion tables and
 * barcodes go into DaoSession tables. Each step posts to Api.getApi() with logid, sysid and a
 * model/fun pair, and its success callback starts the next step, so the order is set by the
 * callbacks themselves. Bulk data arrives as a server file URL; that file is streamed line by
 * line, with each line holding one JSON array, and its deletion on the server is requested
 * afterwards. Progress reaches the caller only through DownUtilInterface.downMessage; a failed
 * request reports once and ends the chain, and so does an errCode other than "100" in most steps.
 */
package com.solvavex.shouchi.util;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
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
import com.solvavex.shouchi.model.PayType;
import com.solvavex.shouchi.model.PrintInfo;
import com.solvavex.shouchi.model.Promotion;
import com.solvavex.shouchi.model.PromotionDetailInfo;
import com.solvavex.shouchi.model.PromotionGoods;
import com.solvavex.shouchi.model.QXMenuModel;
import com.solvavex.shouchi.model.ZHCXGoods;
import com.solvavex.shouchi.model.ZHCXInfo;
import com.solvavex.shouchi.model.ZHCXPromotion;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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
 * Holds no state besides the listener; every result is written to SPHelper or the DaoSession, both
 * shared across the app, so all later readers see the data as each step leaves it.
 */
public class DownUtil {

    /**
     * Receives every status message. It is called at each step without a null check, so the
     * constructor must be given a non-null listener.
     */
    DownUtilInterface downUtilInterface;

    /**
     * msg is a display string and progress a rough percentage from 0 to 100. Failure messages
     * reuse the progress value of the step that failed, so progress alone cannot tell success from
     * failure; only the barcode step ever reports 100.
     */
    public interface DownUtilInterface {
        void downMessage(String msg, int progress);
    }

    /**
     * Construction starts the whole download at once. logid, sysid and STORE_ID must already be
     * stored in SPHelper, and the listener must be ready to receive calls before this returns.
     */
    public DownUtil(DownUtilInterface downUtilInterface) {
        this.downUtilInterface = downUtilInterface;
        downloadlsxssz();
    }

    /**
     * First step: asks getsyspara for the lsxssz parameters and saves their wscl value under WSCL.
     * The chain moves on to downloadPayList only when errCode is "100".
     */
    public void downloadlsxssz() {
        downUtilInterface.downMessage("下载基本信息", 0);
        // Every request here has the same shape: model and fun select the server routine, logid
        // and sysid identify the session, and pds carries extra parameters as a JSON string.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("model","syspara.msz");
        hashMap.put("fun","getsyspara");
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject para = new JSONObject();
        try {
            para.put("type","lsxssz");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap.put("pds", para.toString());
        // The anonymous callback keeps a reference to this instance, which is how the success
        // handler reaches the next step's method.
        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(org.json.JSONObject response) throws JSONException {
                // errCode is compared through toString(), so a numeric 100 and the string "100"
                // both match. get throws JSONException when the key is absent, which ends the
                // handler before any further step is called.
                if (response.get("errCode").toString().equals("100")) {
                    // The inner try covers both the cast and getString, so a result that is not an
                    // object, or a missing wscl, leaves the old WSCL value in place and still
                    // continues to downloadPayList.
                    try {
                        JSONObject object = (JSONObject) response.get("result");
                        SPHelper.getInstance().putString("WSCL", object.getString("wscl"));
                    }catch (Exception e){

                    }
                    downloadPayList();
                }
            }

            @Override
            public void failed(String msg) {
                // There is no retry and no next step: the chain ends here and the caller only
                // receives this message.
                downUtilInterface.downMessage("下载基本信息失败", 0);

            }
        });
    }

    /**
     * Replaces the PayType table with the server's list for the store whose id is stored under
     * STORE_ID.
     */
    public void downloadPayList() {
        downUtilInterface.downMessage("下载支付方式", 2);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("model", "download.BaseDatas");
        hashMap.put("fun", "posPayType");
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap.put("sysid",SPHelper.getInstance().getString("sysid"));
        JSONObject para = new JSONObject();
        try {
            para.put("market",SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap.put("pds",para.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    JSONArray result = (JSONArray) response.get("result");
                    // Gson maps each array element onto PayType by field name. The TypeToken
                    // subclass is needed because a List's element type is otherwise erased at
                    // runtime.
                    List<PayType> payTypes = new Gson().fromJson(result.toString(), new TypeToken<List<PayType>>(){}.getType());
                    // The table is cleared right before the insert and only when errCode is "100",
                    // so a rejected reply keeps the previous pay types. insertInTx writes the
                    // whole list in one transaction.
                    App.getInstance().getDaoSession().getPayTypeDao().deleteAll();
                    App.getInstance().getDaoSession().getPayTypeDao().insertInTx(payTypes);
                }
                // Unlike most steps, this call sits outside the errCode check, so the chain goes
                // on to the menus even when the server rejects this request.
                downloadMenusList();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载支付方式失败", 2);

            }
        });
    }

    /**
     * Downloads the menu list for appType 7 and replaces the QXMenuModel table, keeping the old
     * rows when errCode is not "100".
     */
    public void downloadMenusList() {
        downUtilInterface.downMessage("下载权限", 2);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("model", "system.Mlogin");
        hashMap.put("fun", "getmenu");
        hashMap.put("appType", "7");
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap.put("sysid",SPHelper.getInstance().getString("sysid"));
        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    JSONArray result = (JSONArray) response.get("result");
                    List<QXMenuModel> qxMenuModels = new Gson().fromJson(result.toString(), new TypeToken<List<QXMenuModel>>(){}.getType());
                    App.getInstance().getDaoSession().getQXMenuModelDao().deleteAll();
                    App.getInstance().getDaoSession().getQXMenuModelDao().insertInTx(qxMenuModels);
                }
                // As in downloadPayList, the next step runs whatever errCode was returned.
                downloadDZCCODE();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载权限失败",2);
            }
        });
    }

    /**
     * Reads the tmsz parameters into SPHelper under the four POS_DZC keys and then calls
     * DZCUtil.reset().
     */
    public void downloadDZCCODE() {
        downUtilInterface.downMessage("下载电子秤条码", 5);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("model", "syspara.msz");
        hashMap.put("fun", "getsyspara");
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject para = new JSONObject();
        try {
            para.put("type", "tmsz");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap.put("pds", para.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    try {
                        JSONObject object = (JSONObject) response.get("result");
                        SPHelper.getInstance().putString("POS_DZC", object.getString("tmgs"));
                        SPHelper.getInstance().putString("POS_DZC_FLAG", object.getString("bzf"));
                        // xsd and slxsd arrive as strings and are parsed to int, so "2" is stored
                        // as 2. A non-numeric value throws inside the try. That skips the
                        // remaining puts and the reset, while the two string keys above are
                        // already written.
                        SPHelper.getInstance().putInt("POS_DZC_NUM", Integer.parseInt(object.getString("xsd")));
                        SPHelper.getInstance().putInt("POS_DZC_SL_NUM", Integer.parseInt(object.getString("slxsd")));
                        // reset is called only after all four keys have been written.
                        DZCUtil.getInstance().reset();
                    }catch (Exception e){

                    }
                    // Continues to the print settings even if the values could not be parsed, as
                    // long as errCode was "100".
                    downloadPrintInfo();
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载电子秤条码失败", 5);
            }
        });
    }


    /**
     * Replaces the single PrintInfo row with the xpsz parameters: the top text, B1 to B4, and an
     * optional image string and URL.
     */
    public void downloadPrintInfo() {
        downUtilInterface.downMessage("下载打印信息", 10);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("model", "syspara.msz");
        hashMap.put("fun", "getsyspara");
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject para = new JSONObject();
        try {
            para.put("type", "xpsz");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap.put("pds", para.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    try {
                        JSONObject object = (JSONObject) response.get("result");
                        // The old row is deleted before any field is read. If xpgsmc or any xppw
                        // field is missing, the exception leaves the table empty rather than
                        // keeping the previous row.
                        App.getInstance().getDaoSession().getPrintInfoDao().deleteAll();
                        PrintInfo printInfo = new PrintInfo();
                        printInfo.setTop(object.getString("xpgsmc"));
                        printInfo.setB1(object.getString("xppw1"));
                        printInfo.setB2(object.getString("xppw2"));
                        printInfo.setB3(object.getString("xppw3"));
                        printInfo.setB4(object.getString("xppw4"));
                        // The image fields are optional: a missing one is ignored and the row is
                        // still saved. If xppwewmmemo is missing, xppwewm is not read at all,
                        // because the exception skips the next line.
                        try {
                            printInfo.setImageString(object.getString("xppwewmmemo"));
                            printInfo.setImageUrl(object.getString("xppwewm"));
                        }catch (Exception e){
                        }
                        // downImage returns at once for a null or empty URL, so rows without an
                        // image start no download. Glide fetches asynchronously, so the copy to
                        // disk happens after this insert.
                        downImage(printInfo.getImageUrl());
                        App.getInstance().getDaoSession().getPrintInfoDao().insert(printInfo);
                    }catch (Exception ignored){

                    }
                    // This call sits after the try, so print settings that fail to parse never
                    // stop the chain.
                    downloadAllMenus();
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载打印信息失败", 10);
            }
        });
    }

    /**
     * Fetches the image into Glide's cache with downloadOnly and, once the file is ready, copies
     * it to print/print_image.png in the app's files directory. Nothing in the chain waits for it,
     * so the chain may finish before the image is copied.
     */
    private void downImage(String url) {
        if (url == null || url.length() <= 0) {
            return;
        }
        Glide.with(App.getInstance().getApplicationContext())
                .downloadOnly()
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's normal handling. Nothing
                        // is reported to the listener, so a missing image goes unnoticed by the
                        // caller.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // The cached file is read and copied, which leaves Glide's own cache entry
                        // in place.
                        copy(resource,"print_image.png");
                        // false means the event is not consumed, so the target is still notified
                        // as usual.
                        return false;
                    }
                })
                .preload();
    }

    /**
     * Copies currentFile into print/targetName under the app's files directory, replacing a file
     * of that name. Errors are printed and swallowed, so the caller cannot tell whether the copy
     * succeeded.
     */
    public void copy(File currentFile, String targetName) {
        String fileLocation = App.getInstance().getApplicationContext().getFilesDir().getAbsolutePath()+"/print";
        File dir = new File(fileLocation);
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            dir.delete();
            dir.mkdirs();
        }
        String filePath = fileLocation+"/"+targetName;
        File newFile = new File(filePath);

        FileInputStream fi = null;
        FileOutputStream fo = null;
        try {
            fi = new FileInputStream(currentFile);
            fo = new FileOutputStream(newFile);
            // Reads in 1024-byte chunks and writes only len bytes each time. A 2500-byte file is
            // therefore written as 1024, 1024 and 452 bytes. read returns -1 at end of file, which
            // ends the loop.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fi.read(buffer)) > 0) {
                fo.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally, so they are released even when the copy throws.
            try {
                if (fi != null) {
                    fi.close();
                }
                if (fo != null) {
                    fo.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes bytes to print/fileName in the app's internal files directory, replacing a file of
     * that name. Unlike copy, it lets any exception reach the caller.
     */
    public void savaFileToSD(String fileName, byte[] bytes) throws Exception {
        String fileLocation = App.getInstance().getApplicationContext().getFilesDir().getAbsolutePath()+"/print";
        File dir = new File(fileLocation);
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            dir.delete();
            dir.mkdirs();
        }
        String filePath = fileLocation+"/"+fileName;
        FileOutputStream out = new FileOutputStream(filePath);
        out.write(bytes);
        out.close();
    }

    /**
     * Fetches category rows from base_goodscat as page 1 with limit 200, sorted by num, with an
     * empty filter. No further pages are requested.
     */
    public void downloadAllMenus(){
        downUtilInterface.downMessage("下载分类", 20);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model","base.mbase");
        para.put("table","base_goodscat");
        para.put("fun","find");
        para.put("page", "1");
        para.put("limit", "200");
        para.put("sort","num");
        JSONObject pds = new JSONObject();
        try {
            pds.put("filter","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        para.put("pds",pds.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    // getJSONArray throws if result is not an array. The handler then ends before
                    // insertMenus and downMJ, so the chain stops here.
                    JSONArray jsonArray = response.getJSONArray("result");
                    // The flag "1" is stored in each row's dzc field.
                    insertMenus(jsonArray,"1");
                    downMJ();
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载分类失败",20);
            }
        });
    }

    /**
     * Maps each JSON object onto a Menus entity field by field and inserts them all in one
     * transaction. The table is cleared only when the array is non-empty, so an empty result keeps
     * the old categories instead of wiping them.
     */
    private void insertMenus(JSONArray jsonArray,String flag) throws JSONException {
        if(jsonArray.length()>0){
            App.getInstance().getDaoSession().getMenusDao().deleteAll();
        }
        List<Menus> menusList = new ArrayList<>();
        JSONObject eachObject;
        Menus menus;
        for(int i=0;i<jsonArray.length();i++){
            eachObject = jsonArray.getJSONObject(i);
            menus = new Menus();
            // getString throws JSONException if any of the seven keys is missing. Because the
            // delete has already run, one bad row leaves the categories table empty.
            menus.setId(eachObject.getString("id"));
            menus.setName(eachObject.getString("name"));
            menus.setNum(eachObject.getString("num"));
            menus.setSort(eachObject.getString("sort"));
            menus.setLevel(eachObject.getString("level"));
            menus.setUpnum(eachObject.getString("upnum"));
            menus.setLastflag(eachObject.getString("lastflag"));
            menus.setDzc(flag);
            menusList.add(menus);
        }
        App.getInstance().getDaoSession().getMenusDao().insertInTx(menusList);
    }

    /**
     * Clears the three MJMZ tables and fills them from the acset reply. downMZ then appends the
     * discou reply to the same tables, so these two steps must run in this order, and only downMJ
     * may clear.
     */
    private void downMJ() {
        downUtilInterface.downMessage("下载满减", 25);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model","download.ActivityDatas");
        para.put("fun","acset");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    // All three tables are cleared together, so old info and price rows are not
                    // left beside the new promotions.
                    App.getInstance().getDaoSession().getMJMZPriceDao().deleteAll();
                    App.getInstance().getDaoSession().getMJMZInfoDao().deleteAll();
                    App.getInstance().getDaoSession().getMJMZPromotionDao().deleteAll();
                    insertMJMZ(response);
                    downMZ();
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载满减失败",25);
            }
        });
    }

    /**
     * Adds the discou promotions to the MJMZ tables without clearing them, relying on the clear
     * done earlier in downMJ.
     */
    private void downMZ() {
        downUtilInterface.downMessage("下载满折", 30);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model","download.ActivityDatas");
        para.put("fun","discou");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    insertMJMZ(response);
                    getGoodsURL();
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载满折失败",30);
            }
        });
    }

    /**
     * Splits each promotion object into three entity lists: the promotion itself via Gson, one
     * MJMZInfo per goodsInfo entry, and the MJMZPrice rows from detailInfo. Nothing is written
     * until every element has been parsed. A missing goodsInfo or detailInfo array therefore
     * throws before any insert and leaves the tables as they were on entry.
     */
    private void insertMJMZ(JSONObject response) throws JSONException {
        List<MJMZPromotion> promotionList = new ArrayList<>();
        List<MJMZInfo> infoList = new ArrayList<>();
        List<MJMZPrice> priceList = new ArrayList<>();
        JSONArray jsonArray = response.getJSONArray("result");
        JSONObject eachObject;
        MJMZPromotion mjmzPromotion;
        MJMZInfo mjmzInfo;
        for(int i=0;i<jsonArray.length();i++){
            eachObject = jsonArray.getJSONObject(i);
            mjmzPromotion = new Gson().fromJson(eachObject.toString(), new TypeToken<MJMZPromotion>(){}.getType());
            promotionList.add(mjmzPromotion);
            JSONArray goodsJSONArray = eachObject.getJSONArray("goodsInfo");
            // Each goods entry links a leftproid to its promotion through mid. For a promotion
            // whose id is P, two goods entries give two MJMZInfo rows, both with mid P.
            for(int j=0;j<goodsJSONArray.length();j++){
                mjmzInfo = new MJMZInfo();
                JSONObject g = goodsJSONArray.getJSONObject(j);
                mjmzInfo.setId(g.getString("leftproid"));
                mjmzInfo.setMid(mjmzPromotion.getId());
                infoList.add(mjmzInfo);
            }
            // Unlike MJMZInfo, no promotion id is set on these price rows here. They carry only
            // what detailInfo's own fields hold.
            List<MJMZPrice> p = new Gson().fromJson(eachObject.getJSONArray("detailInfo").toString(), new TypeToken<List<MJMZPrice>>(){}.getType());
            if(p!=null&&p.size()>0){
                priceList.addAll(p);
            }
        }
        // The info, price and promotion lists are each written in a separate transaction, not one
        // shared transaction.
        App.getInstance().getDaoSession().getMJMZInfoDao().insertInTx(infoList);
        App.getInstance().getDaoSession().getMJMZPriceDao().insertInTx(priceList);
        App.getInstance().getDaoSession().getMJMZPromotionDao().insertInTx(promotionList);
    }

    /**
     * Asks goodsBaseTxtV2T to prepare the goods file for STORE_ID. The reply's result is the file
     * URL, which is handed to downloadGoods. This request sends no sysid.
     */
    public void getGoodsURL() {
        downUtilInterface.downMessage("下载商品", 35);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("model", "download.BaseDatas");
        para.put("table", "base_goodsbase");
        para.put("fun", "goodsBaseTxtV2T");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    // download_time is recorded when the URL arrives, before the goods are
                    // fetched, so it is set even if downloadGoods later fails.
                    SPHelper.getInstance().putString("download_time", GetData.getDataTime());
                    downloadGoods(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载商品失败",35);
            }
        });
    }

    /**
     * Streams the goods file, inserting each line's JSON array of Goods in its own transaction.
     * The message carries a line counter (1, 2, 3 …), while the percentage stays at 40.
     */
    public void downloadGoods(String url) {
        downUtilInterface.downMessage("下载商品", 40);
        // The URL comes straight from the server reply and is fetched with a plain GET.
        // MyCallback2 hands over the raw Response so the body can be streamed.
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) {
                // Reading the body as a stream keeps only one line in memory at a time.
                // InputStreamReader here uses the platform default charset.
                InputStream is = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line ;
                List<Goods> goods;
                int i = 1;
                try {
                    while ((line = br.readLine()) != null) {
                        goods = new Gson().fromJson(line, new TypeToken<List<Goods>>(){}.getType());
                        // The old goods are deleted only when the first line holds at least one
                        // item. With lines of 500, 500 and 120 items, the table is cleared once
                        // and ends with 1120 rows. If the first line is an empty array, the old
                        // rows stay and later lines are added to them.
                        if(i == 1&&goods.size()>0){
                            App.getInstance().getDaoSession().getGoodsDao().deleteAll();
                        }
                        App.getInstance().getDaoSession().getGoodsDao().insertInTx(goods);
                        downUtilInterface.downMessage("下载商品"+i, 40);
                        i++;
                    }
                    // The server file is deleted and the chain advances only after every line was
                    // read. An IOException instead reports failure and stops the chain.
                    br.close();
                    if(is!=null){
                        is.close();
                    }
                    deleteSerivceFile(url);
                    getActivityGoodsURL();
                } catch (IOException e) {
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载商品失败",40);
                } finally {
                    // The response is closed in every case, which releases its connection.
                    response.close();
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载商品失败",40);
            }
        });
    }

    /**
     * Asks delFile to remove the file at fileUrl on the server. Both callbacks are empty, so the
     * result is ignored and no step waits for it; a failed delete leaves the file in place with no
     * message.
     */
    public void deleteSerivceFile(String fileUrl) {
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("model", "download.BaseDatas");
        para.put("fun", "delFile");
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        JSONObject pds = new JSONObject();
        try {
            pds.put("url",fileUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        para.put("pds",pds.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {

            @Override
            public void success(JSONObject response) {

            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    /**
     * Asks onsaleTxt for the URL of the store's activity file and passes it to
     * downloadActivityGoods.
     */
    public void getActivityGoodsURL() {
        downUtilInterface.downMessage("下载活动", 60);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model", "download.ActivityDatas");
        para.put("fun", "onsaleTxt");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadActivityGoods(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载活动失败",60);
            }
        });
    }

    /**
     * Empties PromotionGoods and the shared Promotion table before savePro refills them. This is
     * the only place in this class where Promotion is cleared. The ZK, category, NN, MaiZeng, LFZK
     * and LFTJ steps that follow all append to it, so this step must come first among them.
     */
    public void downloadActivityGoods(String url) {
        downUtilInterface.downMessage("下载活动", 65);
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                App.getInstance().getDaoSession().getPromotionGoodsDao().deleteAll();
                App.getInstance().getDaoSession().getPromotionDao().deleteAll();
                // With downZK true, savePro starts getZKActivityURL itself after a successful
                // read. The next step therefore begins before the delete request below is sent.
                savePro(response,true);
                deleteSerivceFile(url);
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载活动失败",65);
            }
        });
    }

    /**
     * Gson copies every matching field of the object onto a Promotion. Callers read the nested
     * arrays separately.
     */
    private Promotion getPromotionWithResult(JSONObject jsonObject) throws JSONException {
        return new Gson().fromJson(jsonObject.toString(), new TypeToken<Promotion>(){}.getType());
    }

    /**
     * Reads a promotion file in which each line is a JSON array of promotions. Each promotion's
     * goodsInfo rows are inserted at once, while the promotions are collected and inserted
     * together after the last line. A parse error partway through therefore leaves goods rows
     * inserted but none of this file's promotions.
     */
    private void savePro(Response response, boolean downZK) {
        InputStream is = response.body().byteStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line;
        try {
            List<Promotion> promotions = new ArrayList<>();
            while ((line = br.readLine()) != null) {
                // A blank line makes new JSONArray throw, and that is handled by the catch below
                // like any other parse error.
                JSONArray sibJSONArray = new JSONArray(line);
                JSONObject eachObject;
                Promotion promotion;
                for(int i=0;i<sibJSONArray.length();i++){
                    eachObject = sibJSONArray.getJSONObject(i);
                    promotion = getPromotionWithResult(eachObject);
                    promotions.add(promotion);
                    // getJSONArray throws when goodsInfo is missing, so every promotion in the
                    // file needs that key.
                    List<PromotionGoods> pgs = new Gson().fromJson(eachObject.getJSONArray("goodsInfo").toString(), new TypeToken<List<PromotionGoods>>(){}.getType());
                    if(pgs!=null&&pgs.size()>0){
                        App.getInstance().getDaoSession().getPromotionGoodsDao().insertInTx(pgs);
                    }
                }
            }
            br.close();
            if(is!=null){
                is.close();
            }
            App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotions);
            // downloadZKActivityGoods passes false: nothing is chained here, and that caller moves
            // on by itself.
            if(downZK){
                getZKActivityURL();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // With downZK true, the failure is shown and the chain stops. With false, the error is
            // only printed, and the ZK caller still continues to its next step.
            if(downZK){
                downUtilInterface.downMessage("下载活动失败",65);
            }
        } finally {
            response.close();
        }
    }

    /**
     * Requests the goodDiscouTxt file URL. This is reached only from savePro, after the activity
     * file has been stored.
     */
    public void getZKActivityURL() {
        downUtilInterface.downMessage("下载促销活动", 70);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model", "download.ActivityDatas");
        para.put("fun", "goodDiscouTxt");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadZKActivityGoods(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载促销活动失败",70);
            }
        });
    }

    /**
     * Stores the ZK file through savePro without clearing any table, so its promotions and goods
     * rows are added beside those of the activity file. The chain goes on to the category step
     * whether or not savePro succeeded.
     */
    public void downloadZKActivityGoods(String url) {
        downUtilInterface.downMessage("下载折扣活动", 80);
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                savePro(response,false);
                deleteSerivceFile(url);
                getCategoryZKActivityURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载折扣活动失败",80);
            }
        });
    }

    /**
     * Requests the classifyTxt file URL for the category step.
     */
    public void getCategoryZKActivityURL() {
        downUtilInterface.downMessage("下载分类打折活动", 85);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model", "download.ActivityDatas");
        para.put("fun", "classifyTxt");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadCategoryZKActivityGoods(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载分类打折活动失败",85);
            }
        });
    }

    /**
     * Replaces PromotionDetailInfo with the detailInfo rows of each promotion in the file, and
     * appends the promotions themselves to the shared Promotion table.
     */
    public void downloadCategoryZKActivityGoods(String url) {
        downUtilInterface.downMessage("下载分类打折活动", 86);
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line ;
                try {
                    // The clear runs inside the try, before the first line is read. Detail rows
                    // are inserted per promotion, and the promotions only after the last line.
                    App.getInstance().getDaoSession().getPromotionDetailInfoDao().deleteAll();
                    List<Promotion> promotions = new ArrayList<>();
                    while ((line = br.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        JSONObject eachObject ;
                        Promotion promotion;
                        for(int i=0;i<jsonArray.length();i++){
                            eachObject = jsonArray.getJSONObject(i);
                            promotion = getPromotionWithResult(eachObject);
                            promotions.add(promotion);
                            List<PromotionDetailInfo> pds = new Gson().fromJson(eachObject.getJSONArray("detailInfo").toString(), new TypeToken<List<PromotionDetailInfo>>(){}.getType());
                            if(pds!=null&&pds.size()>0){
                                App.getInstance().getDaoSession().getPromotionDetailInfoDao().insertInTx(pds);
                            }
                        }
                    }
                    br.close();
                    if(is!=null){
                        is.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotions);
                }catch (Exception e){
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载分类打折活动失败,数据保存异常",86);
                }
                deleteSerivceFile(url);
                getNNZKActivityURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载分类打折活动失败",86);
            }
        });
    }

    /**
     * Requests the saleonnTxt file URL. The progress value stays at 86 through this step and the
     * next several.
     */
    public void getNNZKActivityURL() {
        downUtilInterface.downMessage("下载第n件特价", 86);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model", "download.ActivityDatas");
        para.put("fun", "saleonnTxt");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadNNZKActivityGoods(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载第n件特价失败",86);
            }
        });
    }

    /**
     * Follows the category step's pattern: NNPromotionGoods is cleared and refilled from each
     * goodsInfo, and the promotions are appended to Promotion. The chain continues to
     * getMaiZActivityURL even after an error.
     */
    public void downloadNNZKActivityGoods(String url) {
        downUtilInterface.downMessage("下载第n件特价", 86);
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line ;
                try {
                    App.getInstance().getDaoSession().getNNPromotionGoodsDao().deleteAll();
                    List<Promotion> promotions = new ArrayList<>();
                    while ((line = br.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        JSONObject eachObject;
                        Promotion promotion;
                        for(int i=0;i<jsonArray.length();i++){
                            eachObject = jsonArray.getJSONObject(i);
                            promotion = getPromotionWithResult(eachObject);
                            promotions.add(promotion);
                            List<NNPromotionGoods> pgs = new Gson().fromJson(eachObject.getJSONArray("goodsInfo").toString(), new TypeToken<List<NNPromotionGoods>>(){}.getType());
                            if(pgs!=null&&pgs.size()>0){
                                App.getInstance().getDaoSession().getNNPromotionGoodsDao().insertInTx(pgs);
                            }
                        }
                    }
                    br.close();
                    if(is!=null){
                        is.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotions);
                }catch (Exception e){
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载第n件特价失败,数据保存异常",86);
                }
                deleteSerivceFile(url);
                getMaiZActivityURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载第n件特价失败",86);
            }
        });
    }

    /**
     * Requests the nplusnTxt file URL and hands it to downloadManZActivityGoods.
     */
    public void getMaiZActivityURL() {
        downUtilInterface.downMessage("下载买赠折扣", 86);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model", "download.ActivityDatas");
        para.put("fun", "nplusnTxt");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadManZActivityGoods(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载买赠折扣失败",86);
            }
        });
    }

    /**
     * Rebuilds MaiZengGoods from two arrays per promotion, buydetail and givedetail, both inserted
     * into the same table. Nothing here marks which array a row came from; each row holds only the
     * fields Gson maps.
     */
    public void downloadManZActivityGoods(String url) {
        downUtilInterface.downMessage("下载买赠折扣", 86);
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line ;
                try {
                    App.getInstance().getDaoSession().getMaiZengGoodsDao().deleteAll();
                    List<Promotion> promotions = new ArrayList<>();
                    while ((line = br.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        Promotion promotion;
                        JSONObject eachObject ;
                        for(int i=0;i<jsonArray.length();i++){
                            eachObject = jsonArray.getJSONObject(i);
                            promotion = getPromotionWithResult(eachObject);
                            promotions.add(promotion);
                            List<MaiZengGoods> maiZengGoodsList = new Gson().fromJson(eachObject.getJSONArray("buydetail").toString(), new TypeToken<List<MaiZengGoods>>(){}.getType());
                            if(maiZengGoodsList!=null&&maiZengGoodsList.size()>0){
                                App.getInstance().getDaoSession().getMaiZengGoodsDao().insertInTx(maiZengGoodsList);
                            }
                            // A missing givedetail throws after the buydetail rows of the same
                            // promotion were already inserted.
                            maiZengGoodsList = new Gson().fromJson(eachObject.getJSONArray("givedetail").toString(), new TypeToken<List<MaiZengGoods>>(){}.getType());
                            if(maiZengGoodsList!=null&&maiZengGoodsList.size()>0){
                                App.getInstance().getDaoSession().getMaiZengGoodsDao().insertInTx(maiZengGoodsList);
                            }
                        }
                    }
                    br.close();
                    if(is!=null){
                        is.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotions);
                }catch (Exception e){
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载买赠折扣失败,数据保存异常",86);
                }
                deleteSerivceFile(url);
                getLFZKActivityURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载买赠折扣失败",86);
            }
        });
    }

    /**
     * Requests the massDiscouTxt file URL.
     */
    public void getLFZKActivityURL() {
        downUtilInterface.downMessage("下载量贩折扣", 86);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model", "download.ActivityDatas");
        para.put("fun", "massDiscouTxt");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadLFZKActivityGoods(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载量贩折扣失败",86);
            }
        });
    }

    /**
     * Rebuilds LFZKGoods from each promotion's goodsInfo and appends the promotions to Promotion.
     * An error is reported, and the chain still moves on to getLFTJActivityURL.
     */
    public void downloadLFZKActivityGoods(String url) {
        downUtilInterface.downMessage("下载量贩折扣", 86);
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line ;
                try {
                    App.getInstance().getDaoSession().getLFZKGoodsDao().deleteAll();
                    List<Promotion> promotions = new ArrayList<>();
                    while ((line = br.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        JSONObject eachObject;
                        Promotion promotion;
                        for(int i=0;i<jsonArray.length();i++){
                            eachObject = jsonArray.getJSONObject(i);
                            promotion = getPromotionWithResult(eachObject);
                            promotions.add(promotion);
                            List<LFZKGoods> goodsList = new Gson().fromJson(eachObject.getJSONArray("goodsInfo").toString(), new TypeToken<List<LFZKGoods>>(){}.getType());
                            if(goodsList!=null&&goodsList.size()>0){
                                App.getInstance().getDaoSession().getLFZKGoodsDao().insertInTx(goodsList);
                            }
                        }
                    }
                    br.close();
                    if(is!=null){
                        is.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotions);
                }catch (Exception e){
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载量贩折扣失败,数据保存异常",86);
                }
                deleteSerivceFile(url);
                getLFTJActivityURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载量贩折扣失败",86);
            }
        });
    }

    /**
     * Requests the massSaleTxt file URL.
     */
    public void getLFTJActivityURL() {
        downUtilInterface.downMessage("下载量贩特价", 86);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model", "download.ActivityDatas");
        para.put("fun", "massSaleTxt");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadLFTJActivityGoods(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载量贩特价失败",86);
            }
        });
    }

    /**
     * Same pattern for LFTJGoods, which is cleared inside the try before the first line is read.
     * The chain continues to getZHTJActivityURL afterwards, even after an error.
     */
    public void downloadLFTJActivityGoods(String url) {
        downUtilInterface.downMessage("下载量贩特价", 86);
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line ;
                try {
                    List<Promotion> promotions = new ArrayList<>();
                    App.getInstance().getDaoSession().getLFTJGoodsDao().deleteAll();
                    while ((line = br.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        JSONObject eachObject;
                        Promotion promotion;
                        for(int i=0;i<jsonArray.length();i++){
                            eachObject = jsonArray.getJSONObject(i);
                            promotion = getPromotionWithResult(eachObject);
                            promotions.add(promotion);
                            List<LFTJGoods> list = new Gson().fromJson(eachObject.getJSONArray("goodsInfo").toString(), new TypeToken<List<LFTJGoods>>(){}.getType());
                            if(list!=null&&list.size()>0){
                                App.getInstance().getDaoSession().getLFTJGoodsDao().insertInTx(list);
                            }
                        }
                    }
                    br.close();
                    if(is!=null){
                        is.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotions);
                }catch (Exception e){
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载量贩特价失败,数据保存异常",86);
                }
                deleteSerivceFile(url);
                getZHTJActivityURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载量贩折扣失败",86);
            }
        });
    }

    /**
     * Requests the groupTjTxt file URL. From here on, promotions go to the GroupPromotion tables
     * rather than to Promotion.
     */
    public void getZHTJActivityURL() {
        downUtilInterface.downMessage("下载组合特价", 87);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model", "download.ActivityDatas");
        para.put("fun", "groupTjTxt");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadZHTJActivityGoods(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载组合特价失败",87);
            }
        });
    }

    /**
     * Clears all three GroupPromotion tables and refills them from the file. Each object becomes a
     * GroupPromotion, its goodsInfo rows go to GroupPromotionGoods and its detailInfo rows to
     * GroupPromotionInfo. This is the only step that clears these tables, so it must run before
     * ZHZK and ZHMZ, which append to them.
     */
    private void downloadZHTJActivityGoods(String url) {
        downUtilInterface.downMessage("下载组合特价", 87);
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line ;
                try {
                    App.getInstance().getDaoSession().getGroupPromotionDao().deleteAll();
                    App.getInstance().getDaoSession().getGroupPromotionGoodsDao().deleteAll();
                    App.getInstance().getDaoSession().getGroupPromotionInfoDao().deleteAll();
                    List<GroupPromotion> promotions = new ArrayList<>();
                    while ((line = br.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        List<GroupPromotionGoods> groupPromotionGoods;
                        GroupPromotion promotion;
                        List<GroupPromotionInfo> groupPromotionInfos;
                        JSONObject eachObject ;
                        for(int i=0;i<jsonArray.length();i++){
                            eachObject = jsonArray.getJSONObject(i);
                            promotion = getGroupPromotionWithResult(eachObject);
                            promotions.add(promotion);
                            groupPromotionGoods = new Gson().fromJson(eachObject.getJSONArray("goodsInfo").toString(), new TypeToken<List<GroupPromotionGoods>>(){}.getType());
                            if(groupPromotionGoods!=null&&groupPromotionGoods.size()>0){
                                App.getInstance().getDaoSession().getGroupPromotionGoodsDao().insertInTx(groupPromotionGoods);
                            }
                            groupPromotionInfos = new Gson().fromJson(eachObject.getJSONArray("detailInfo").toString(), new TypeToken<List<GroupPromotionInfo>>(){}.getType());
                            if(groupPromotionInfos!=null&&groupPromotionInfos.size()>0){
                                App.getInstance().getDaoSession().getGroupPromotionInfoDao().insertInTx(groupPromotionInfos);
                            }
                        }
                    }
                    br.close();
                    if(is!=null){
                        is.close();
                    }
                    App.getInstance().getDaoSession().getGroupPromotionDao().insertInTx(promotions);
                }catch (Exception e){
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载组合特价失败",87);
                }
                deleteSerivceFile(url);
                getZHZKActivityURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载组合特价失败",87);
            }
        });
    }

    /**
     * Static because it uses no instance state. Gson copies matching fields of the object onto a
     * GroupPromotion.
     */
    private static GroupPromotion getGroupPromotionWithResult(JSONObject jsonObject) throws JSONException {
        return new Gson().fromJson(jsonObject.toString(), new TypeToken<GroupPromotion>(){}.getType());
    }

    /**
     * Requests the groupZkTxt file URL.
     */
    public void getZHZKActivityURL() {
        downUtilInterface.downMessage("下载组合折扣", 88);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model", "download.ActivityDatas");
        para.put("fun", "groupZkTxt");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadZHZKActivityGoods(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载组合折扣失败",88);
            }
        });
    }

    /**
     * Parses the file exactly as the ZHTJ step does but clears nothing, so its group promotions,
     * goods and info rows are added to those already stored.
     */
    private void downloadZHZKActivityGoods(String url) {
        downUtilInterface.downMessage("下载组合折扣", 88);
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line ;
                try {
                    List<GroupPromotion> promotions = new ArrayList<>();
                    while ((line = br.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        JSONObject eachObject ;
                        List<GroupPromotionGoods> groupPromotionGoods;
                        GroupPromotion promotion;
                        List<GroupPromotionInfo> groupPromotionInfos;
                        for(int i=0;i<jsonArray.length();i++){
                            eachObject = jsonArray.getJSONObject(i);
                            promotion = getGroupPromotionWithResult(eachObject);
                            promotions.add(promotion);
                            groupPromotionGoods = new Gson().fromJson(eachObject.getJSONArray("goodsInfo").toString(), new TypeToken<List<GroupPromotionGoods>>(){}.getType());
                            if(groupPromotionGoods!=null&&groupPromotionGoods.size()>0){
                                App.getInstance().getDaoSession().getGroupPromotionGoodsDao().insertInTx(groupPromotionGoods);
                            }
                            groupPromotionInfos = new Gson().fromJson(eachObject.getJSONArray("detailInfo").toString(), new TypeToken<List<GroupPromotionInfo>>(){}.getType());
                            if(groupPromotionInfos!=null&&groupPromotionInfos.size()>0){
                                App.getInstance().getDaoSession().getGroupPromotionInfoDao().insertInTx(groupPromotionInfos);
                            }
                        }
                    }
                    br.close();
                    if(is!=null){
                        is.close();
                    }
                    App.getInstance().getDaoSession().getGroupPromotionDao().insertInTx(promotions);
                }catch (Exception e){
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载组合折扣失败",88);
                }
                deleteSerivceFile(url);
                getZHCXActivityURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载组合折扣失败",88);
            }
        });
    }

    /**
     * Requests the goodsGroupTxt file URL.
     */
    public void getZHCXActivityURL() {
        downUtilInterface.downMessage("下载组合促销", 88);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model", "download.ActivityDatas");
        para.put("fun", "goodsGroupTxt");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadZHCXActivityGoods(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载组合促销失败",88);
            }
        });
    }

    /**
     * Replaces the three ZHCX tables. Each object becomes a ZHCXPromotion and its goodsInfo array
     * becomes ZHCXGoods rows. Its detailInfo, read here as a single object rather than an array,
     * becomes one ZHCXInfo row.
     */
    private void downloadZHCXActivityGoods(String url) {
        downUtilInterface.downMessage("下载组合促销", 88);
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line;
                try {
                    App.getInstance().getDaoSession().getZHCXGoodsDao().deleteAll();
                    App.getInstance().getDaoSession().getZHCXInfoDao().deleteAll();
                    App.getInstance().getDaoSession().getZHCXPromotionDao().deleteAll();
                    List<ZHCXPromotion> promotions = new ArrayList<>();
                    while ((line = br.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        JSONObject eachObject;
                        List<ZHCXGoods> groupPromotionGoods;
                        ZHCXPromotion promotion;
                        ZHCXInfo info;
                        for(int i=0;i<jsonArray.length();i++){
                            eachObject = jsonArray.getJSONObject(i);
                            promotion = new Gson().fromJson(eachObject.toString(), new TypeToken<ZHCXPromotion>(){}.getType());
                            promotions.add(promotion);
                            groupPromotionGoods = new Gson().fromJson(eachObject.getJSONArray("goodsInfo").toString(), new TypeToken<List<ZHCXGoods>>(){}.getType());
                            if(groupPromotionGoods!=null&&groupPromotionGoods.size()>0){
                                App.getInstance().getDaoSession().getZHCXGoodsDao().insertInTx(groupPromotionGoods);
                            }
                            // getJSONObject throws if detailInfo is an array or absent. The
                            // exception goes to the catch after this promotion's goods rows were
                            // already inserted.
                            info = new Gson().fromJson(eachObject.getJSONObject("detailInfo").toString(), new TypeToken<ZHCXInfo>(){}.getType());
                            if(info!=null){
                                // One row is written per promotion, so a file of 3 promotions that
                                // all parse adds 3 ZHCXInfo rows.
                                App.getInstance().getDaoSession().getZHCXInfoDao().insert(info);
                            }
                        }
                    }
                    br.close();
                    if(is!=null){
                        is.close();
                    }
                    App.getInstance().getDaoSession().getZHCXPromotionDao().insertInTx(promotions);
                }catch (Exception e){
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载组合促销失败",88);
                }
                deleteSerivceFile(url);
                getZHMZActivityURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载组合折扣失败",88);
            }
        });
    }

    /**
     * Requests the MzTxt file URL.
     */
    public void getZHMZActivityURL() {
        downUtilInterface.downMessage("下载组合满赠", 89);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model", "download.ActivityDatas");
        para.put("fun", "MzTxt");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadZHMZActivityGoods(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载组合满赠失败",89);
            }
        });
    }

    /**
     * Appends the file's group promotions to GroupPromotion and their givedetail rows to
     * GroupPromotionGoods. Unlike the other group steps, it stores no GroupPromotionInfo rows.
     */
    private void downloadZHMZActivityGoods(String url) {
        downUtilInterface.downMessage("下载组合满赠", 89);
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line ;
                try {
                    List<GroupPromotion> promotions = new ArrayList<>();
                    while ((line = br.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        JSONObject eachObject ;
                        List<GroupPromotionGoods> groupPromotionGoods;
                        GroupPromotion promotion;
                        for(int i=0;i<jsonArray.length();i++){
                            eachObject = jsonArray.getJSONObject(i);
                            promotion = getGroupPromotionWithResult(eachObject);
                            promotions.add(promotion);
                            groupPromotionGoods = new Gson().fromJson(eachObject.getJSONArray("givedetail").toString(), new TypeToken<List<GroupPromotionGoods>>(){}.getType());
                            if(groupPromotionGoods!=null&&groupPromotionGoods.size()>0){
                                App.getInstance().getDaoSession().getGroupPromotionGoodsDao().insertInTx(groupPromotionGoods);
                            }
                        }
                    }
                    br.close();
                    if(is!=null){
                        is.close();
                    }
                    App.getInstance().getDaoSession().getGroupPromotionDao().insertInTx(promotions);
                }catch (Exception e){
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载组合满赠失败",89);
                }
                // Here the next step starts before the delete request is sent, the reverse of the
                // other steps. Neither call waits for the other.
                getBarcodeURL();
                deleteSerivceFile(url);
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载组合满赠失败",89);
            }
        });
    }

    /**
     * Requests the goodsBarcodeTxt file URL for the final step.
     */
    public void getBarcodeURL() {
        downUtilInterface.downMessage("下载商品编码", 90);
        HashMap<String,String> para = new HashMap<String, String>();
        para.put("logid", SPHelper.getInstance().getString("logid"));
        para.put("sysid",SPHelper.getInstance().getString("sysid"));
        para.put("model", "download.BaseDatas");
        para.put("fun", "goodsBarcodeTxt");
        para.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(Api.getApi(), para, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadBarcode(url);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载商品编码失败",90);
            }
        });
    }

    /**
     * Last step: rebuilds the Barcode table line by line from the file, reports progress 100, then
     * clears the DaoSession's cached entities so that later reads load rows from the database.
     */
    public void downloadBarcode(String url) {
        downUtilInterface.downMessage("下载商品编码", 95);
        App.getInstance().getHttpClient().get(url,null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line;
                List<Barcode> barcodeList;
                // The delete runs before the try, so a read error leaves only the lines inserted
                // before it; the old barcodes are not restored.
                App.getInstance().getDaoSession().getBarcodeDao().deleteAll();
                try {
                    while ((line = br.readLine()) != null) {
                        barcodeList = new Gson().fromJson(line, new TypeToken<List<Barcode>>() {
                        }.getType());
                        App.getInstance().getDaoSession().getBarcodeDao().insertInTx(barcodeList);
                    }
                    br.close();
                    if (is != null) {
                        is.close();
                    }
                    // 100 is sent only here, after every line has been inserted, so it is the
                    // caller's one sign that the whole chain finished.
                    downUtilInterface.downMessage("下载商品编码完成", 100);
                    App.getInstance().getDaoSession().clear();
                } catch (IOException e) {
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载商品编码失败",95);
                } finally {
                    response.close();
                }
                // Placed after the finally block, so the delete request is sent both after success
                // and after an IOException.
                deleteSerivceFile(url);
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载商品编码失败",95);
            }
        });
    }
}
