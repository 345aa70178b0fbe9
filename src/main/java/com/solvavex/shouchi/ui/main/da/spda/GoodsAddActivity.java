/*
 * Runs a form for creating, editing or viewing one goods record, driven by the "type" and "goods"
 * intent extras. onCreate configures the form by type, and init fills it from the record JSON,
 * then requests the record's extra barcodes, its pack rows and, for one type, the tvKc quantity.
 * Picker activities, a scanner and a picture selector return through onActivityResult, and the
 * results are kept in the id fields, the two lists and gg. Saving goes saveGoods → optional
 * checkBarcode → save → optional changekc, and each step starts the next from inside its success
 * callback. Every request reads errCode "100" as success.
 */
package com.solvavex.shouchi.ui.main.da.spda;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.ConfirmDialog;
import com.solvavex.shouchi.dialog.InputETDialog;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cg.gys.GYSActivity;
import com.solvavex.shouchi.ui.main.da.fl.ChooseFLActivity;
import com.solvavex.shouchi.ui.main.da.pp.PPActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the form's state across the asynchronous callbacks: the view fields are set by the
 * generated ViewBinder, and the remaining fields carry the record's ids and lists between init,
 * the pickers and save.
 */
public class GoodsAddActivity extends BaseActivity {

    @Bind(R.id.et_barcode)
    EditText etBarcode;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_unit)
    EditText etUnit;
    @Bind(R.id.et_gg)
    EditText etGg;
    @Bind(R.id.tv_spfl)
    TextView tvSpfl;
    @Bind(R.id.tv_gys)
    TextView tvGys;
    @Bind(R.id.tv_pp)
    TextView tvPp;
    /**
     * tvJj and tvLsj are EditTexts despite their prefix, so they can be typed into and are
     * disabled in read-only mode like the et fields.
     */
    @Bind(R.id.tv_jj)
    EditText tvJj;
    @Bind(R.id.tv_lsj)
    EditText tvLsj;
    @Bind(R.id.tv_xsfs)
    TextView tvXsfs;
    @Bind(R.id.tv_zt)
    TextView tvZt;
    @Bind(R.id.tv_kc)
    TextView tvKc;
    @Bind(R.id.ypdmrl)
    RecyclerView ypdmrl;
    @Bind(R.id.ypdzrl)
    RecyclerView ypdzrl;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.add)
    TextView add;
    @Bind(R.id.imgfl)
    FrameLayout imgfl;
    @Bind(R.id.kcll)
    LinearLayout kcll;
    @Bind(R.id.btnll)
    LinearLayout btnll;

    /**
     * Record JSON for the current form. init replaces it and clearUI resets it. Only its "pict"
     * key is written later: uploadImg sets it and the del button blanks it. save and the image
     * preview read it back.
     */
    JSONObject gg;
    /**
     * An empty id marks a record the server has not yet stored. It makes saveGoods and the barcode
     * editor action run checkBarcode first. id and num are both sent back unchanged by save.
     */
    String id = "", num = "";
    /**
     * Must be supplied by the caller, because onCreate, init and the click handlers call equals on
     * it without a null check.
     */
    String type = "";

    /**
     * Rows loaded from the server carry an "id", and rows typed in through the ypdmadd dialog
     * carry only "barcode". save sends only rows without "id", and delBarcodes removes those rows
     * locally without contacting the server.
     */
    List<JSONObject> barcodeList = new ArrayList<>();
    /**
     * Same split as barcodeList: server rows have "id", and rows returned by GoodsYPDZAddActivity
     * do not. Only the rows without "id" are sent as mulpack by save.
     */
    List<JSONObject> ypdzList = new ArrayList<>();
    YPDMAdapter ypdmAdapter;
    YPDZAdapter ypdzAdapter;
    private StringDialog stringDialog = null;

    /**
     * Defaults for a new record: xsfsid "3" is the value the sale-method picker stores for 普通, and
     * ztid "2" the value the status picker stores for 正常.
     */
    String flid = "", gysid = "", ppid = "", xsfsid = "3", ztid = "2";
    /**
     * btn_cancle assigns 1 and btn_sure assigns 2 just before saveGoods; the value is read only
     * after the final request of the save chain succeeds.
     */
    int savetype = 0;//保存方式，1是保存并关闭，2是保存并继续

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the required views are not
        // found and binding throws.
        setContentLayout(R.layout.activity_goodsadd);
        ButterKnife.bind(this);
        //700411 只读
        type = getIntent().getStringExtra("type");
        // "700402" keeps every section visible and is the only type for which init requests the
        // tvKc value. "700410" hides the kcll section but stays editable.
        if (type.equals("700402")) {
            setTitle("资料建档");
        } else if (type.equals("700410")) {
            setTitle("资料建档");
            kcll.setVisibility(View.GONE);
        } else if (type.equals("700411")) {
            setTitle("资料详情");
            kcll.setVisibility(View.GONE);
            btnll.setVisibility(View.GONE);
            etBarcode.setEnabled(false);
            etName.setEnabled(false);
            etUnit.setEnabled(false);
            etGg.setEnabled(false);
            tvJj.setEnabled(false);
            tvLsj.setEnabled(false);
        }
        // A null "goods" extra means a blank form for a new record.
        init(getIntent().getStringExtra("goods"));
    }

    /**
     * For a non-null string, parses it into gg and copies its fields into the views and the id
     * fields, then requests the barcode list, the pack list and possibly tvKc. getData also calls
     * it to load an existing record into an open form. It always finishes by setting up adapters,
     * item listeners and the barcode editor action.
     */
    private void init(String goods) {
        if (goods != null) {
            try {
                // getString throws JSONException for any missing key. That skips every later
                // setText in this block but keeps the values already set, and id may then still
                // hold its earlier value.
                gg = new JSONObject(goods);
                etBarcode.setText(gg.getString("barcode"));
                etName.setText(gg.getString("name"));
                etUnit.setText(gg.getString("unit"));
                etGg.setText(gg.getString("spec"));
                tvSpfl.setText(gg.getString("catname"));
                flid = gg.getString("catid");
                tvGys.setText(gg.getString("supname"));
                gysid = gg.getString("supid");
                tvPp.setText(gg.getString("brandname"));
                ppid = gg.getString("brandid");
                tvJj.setText(gg.getString("jj"));
                tvLsj.setText(gg.getString("lsj"));
                // Maps the stored code to a label. For example "0" shows 计重 and "1" shows 计数, and
                // every other code, including the picker's "3", shows 普通.
                xsfsid = gg.getString("dzc");
                if (xsfsid.equals("0")){
                    tvXsfs.setText("计重");
                } else if (xsfsid.equals("1")){
                    tvXsfs.setText("计数");
                } else {
                    tvXsfs.setText("普通");
                }
                ztid = gg.getString("status");
                // Only "5" counts as stopped; every other status is shown as 正常. The status picker
                // offers the label 停售 for the same "5".
                if (ztid.equals("5")){
                    tvZt.setText("停用");
                } else {
                    tvZt.setText("正常");
                }
                id = gg.getString("id");
                num = gg.getString("num");
                // An empty picture path shows the add button in place of the image frame.
                // Otherwise Glide loads the stored URL, with sp_pic shown until it arrives.
                if (gg.getString("pict") == null || gg.getString("pict").length() == 0) {
                    add.setVisibility(View.VISIBLE);
                    imgfl.setVisibility(View.GONE);
                } else {
                    Glide.with(GoodsAddActivity.this)
                            .load(gg.getString("pict"))
                            .placeholder(R.mipmap.sp_pic)
                            .dontAnimate()
                            .into(img);
                    add.setVisibility(View.GONE);
                    imgfl.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // These requests run even when parsing failed part way, using whatever id holds at
            // that point.
            getBarcodes(id);
            getYIDZ(id);
            // Only "700402" fills tvKc from the server; the other types leave it as it was.
            if (type.equals("700402")){
                getGoodskc(id);
            }
        } else {
            // A blank gg lets uploadImg, save and the del button read and write "pict" on a new
            // record.
            gg = new JSONObject();
        }
        // The adapters share barcodeList and ypdzList by reference, so the code elsewhere adds or
        // removes rows in the lists and only calls notifyDataSetChanged.
        ypdmrl.setLayoutManager(new LinearLayoutManager(this));
        ypdmAdapter = new YPDMAdapter(barcodeList, this);
        ypdmrl.setAdapter(ypdmAdapter);

        // A child click in a row deletes that row by position, except in read-only mode.
        ypdmAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (type.equals("700411")) {
                    return;
                }
                delBarcodes(position);
            }
        });

        ypdzrl.setLayoutManager(new LinearLayoutManager(this));
        ypdzAdapter = new YPDZAdapter(ypdzList, this);
        ypdzrl.setAdapter(ypdzAdapter);
        ypdzAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (type.equals("700411")) {
                    return;
                }
                delypdz(position);
            }
        });

        etBarcode.requestFocus();

        // With a non-empty barcode, getInfo fills name and unit from the server, and for a record
        // without id checkBarcode(false) also tests whether the barcode is taken. Returning false
        // leaves the editor's default action handling in place.
        etBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (etBarcode.getText().toString().length() != 0) {
                    getInfo(etBarcode.getText().toString());
                    if (id.equals("")) {
                        checkBarcode(false);
                    }
                }
                return false;
            }
        });
        // Keeps the soft keyboard open so barcodes can be typed as soon as the form appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * Rows without "id" were never saved, so they are only removed locally. Saved rows are deleted
     * on the server first, and they leave the list only after errCode "100".
     */
    private void delBarcodes(final int position) {
        final JSONObject jsonObject = barcodeList.get(position);
        // Used only as a presence test: getString throws when the row has no "id", which sends it
        // to the local-only branch.
        try {
            jsonObject.getString("id");
        } catch (JSONException e) {
            barcodeList.remove(position);
            ypdmAdapter.notifyDataSetChanged();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mgoodsbase");
        map.put("fun", "del_goodsbarcode");
        map.put("table", "base_goodsbarcode");
        JSONObject pds = new JSONObject();
        try {
            pds.put("id", jsonObject.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pds.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    // Removes by the position captured when the row was clicked, so the list must
                    // not change order while the request is pending.
                    barcodeList.remove(position);
                    ypdmAdapter.notifyDataSetChanged();
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Removes one pack row in the same way as delBarcodes. Local rows are dropped directly, and
     * saved rows are deleted through delPackGoods before leaving the list.
     */
    private void delypdz(final int position) {
        final JSONObject jsonObject = ypdzList.get(position);
        try {
            jsonObject.getString("id");
        } catch (JSONException e) {
            ypdzList.remove(position);
            ypdzAdapter.notifyDataSetChanged();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mgoodsbase");
        map.put("fun", "delPackGoods");
        map.put("table", "base_goodsbarcode");
        JSONObject pds = new JSONObject();
        try {
            // The request takes the current record's id as "id" and the pack row's own id as
            // "goodsid".
            pds.put("id", id);
            pds.put("goodsid", jsonObject.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pds.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    ypdzList.remove(position);
                    ypdzAdapter.notifyDataSetChanged();
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Appends every returned barcode row to barcodeList without clearing it first. Each loaded row
     * carries the "id" that marks it as saved.
     */
    private void getBarcodes(String goodsid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mgoodsbase");
        map.put("fun", "findbarcode");
        map.put("table", "base_goodsbarcode");
        JSONObject pds = new JSONObject();
        try {
            pds.put("goodsid", goodsid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pds.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    // Each element of result is cast to JSONObject, so a non-object entry throws
                    // inside the callback.
                    JSONArray result = jsonObject.getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject taskJson = (JSONObject) result.get(i);
                        barcodeList.add(taskJson);
                    }
                    ypdmAdapter.notifyDataSetChanged();
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Appends the record's pack rows to ypdzList, in the same way getBarcodes fills barcodeList.
     */
    private void getYIDZ(String goodsid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mgoodsbase");
        map.put("fun", "findPackGoods");
        JSONObject pds = new JSONObject();
        try {
            pds.put("id", goodsid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pds.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONArray result = jsonObject.getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject taskJson = (JSONObject) result.get(i);
                        ypdzList.add(taskJson);
                    }
                    ypdzAdapter.notifyDataSetChanged();
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Asks the report model for a single row (limit "1") starting from today's date from GetData
     * and copies the first row's "kcsl" into tvKc. A non-"100" reply or an empty result leaves
     * tvKc unchanged.
     */
    private void getGoodskc(String goodsid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "report.Mkcbb");
        map.put("fun", "find_spkchz_market");
        map.put("limit", "1");
        JSONObject pds = new JSONObject();
        try {
            pds.put("startrq", GetData.getYYMMDDTime());
            pds.put("type", "1");
            pds.put("goodsid", goodsid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pds.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONArray result = jsonObject.getJSONArray("result");
                    if (result.length() > 0) {
                        JSONObject object = (JSONObject) result.get(0);
                        tvKc.setText(object.getString("kcsl"));
                    }
                }
            }

            @Override
            public void failed(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Each branch matches a launch in onViewClicked: 11/11 category, 22/66 supplier, 33/33 brand,
     * 1/2 scanned code and 21 picked image. Every branch but 21 reads data without a null check,
     * so those callers must always return an Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker results store the display name in the TextView and the id in the field that
        // save sends. For example, category goes to tvSpfl and flid.
        if (requestCode == 11 && resultCode == 11) {
            tvSpfl.setText(data.getStringExtra("name"));
            flid = data.getStringExtra("id");
        } else if (requestCode == 22 && resultCode == 66) {
            tvGys.setText(data.getStringExtra("name"));
            gysid = data.getStringExtra("id");
        } else if (requestCode == 33 && resultCode == 33) {
            tvPp.setText(data.getStringExtra("name"));
            ppid = data.getStringExtra("id");
        } else if (resultCode == 2 && requestCode == 1) {
            getInfo(data.getStringExtra("code"));
            if (id.equals("")) {
                checkBarcode(false);
            }
        } else if (requestCode == 21 && data != null) {
            String imagePath = data.getStringExtra("image_Path");
            uploadImg("file", new File(imagePath));
        }
        // Checked on its own rather than in the else-if chain. The "data" extra must be a JSON
        // object string; it becomes a new unsaved pack row with no "id".
        if (resultCode == 111 && requestCode == 111) {
            String string = data.getStringExtra("data");
            try {
                JSONObject jsonObject = new JSONObject(string);
                ypdzList.add(jsonObject);
                ypdzAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the picked file as a multipart field together with the login and store values. On
     * "100", the first URL in result becomes gg's "pict" and the image frame replaces the add
     * button. The loading indicator is closed on every outcome.
     */
    private void uploadImg(String fieldName, final File file) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.UploadALi");
        map.put("fun", "uploadResource");
        map.put("sysname", SPHelper.getInstance().getString("login_qyh"));
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        showLoading("上传中...");
        App.getInstance().getHttpClient().upload(Api.getApi(), map, fieldName, file, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                if (errCode.equals("100")) {
                    JSONArray resultArray = jsonObject.getJSONArray("result");
                    if (resultArray.length() > 0) {
                        // Only the first element is used, and it must be a string.
                        String imgurl = (String) resultArray.get(0);
                        gg.put("pict", imgurl);
                        // The preview loads the local file, not the returned URL, so it shows
                        // without a download.
                        Glide.with(GoodsAddActivity.this)
                                .load(file)
                                .placeholder(R.mipmap.sp_pic)
                                .dontAnimate()
                                .into(img);
                        add.setVisibility(View.GONE);
                        imgfl.setVisibility(View.VISIBLE);
                    } else {
                        showToast("返回数组没有图片地址");
                    }
                } else {
                    showToast(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("上传失败" + msg);
            }
        });
    }

    /**
     * Writes the code into etBarcode first, so a scanned code also appears in the field, then
     * looks it up with getSku. On "100" only name and unit are overwritten; other replies change
     * nothing.
     */
    private void getInfo(String filter) {
        etBarcode.setText(filter);
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.Mgoodsbase");
        map.put("fun", "getSku");
        JSONObject pds = new JSONObject();
        try {
            pds.put("barcode", filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pds.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                jsonObject.getString("errMsg");
                if (errCode.equals("100")) {

                    JSONObject object = jsonObject.getJSONObject("result");
                    etName.setText(object.getString("name"));
                    etUnit.setText(object.getString("unit"));

                }
            }

            @Override
            public void failed(String msg) {
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Every bound click comes here, and read-only mode ignores them all, including the image
     * preview.
     */
    @OnClick({R.id.tv_spfl, R.id.tv_gys, R.id.tv_pp, R.id.tv_xsfs, R.id.tv_zt, R.id.btn_cancle, R.id.btn_sure, R.id.ypdmadd, R.id.ypdzadd, R.id.add, R.id.del, R.id.iv_scan, R.id.img})
    public void onViewClicked(View view) {
        if (type.equals("700411")) {
            return;
        }
        switch (view.getId()) {
            case R.id.img://图片点击查看
                // If gg has no "pict", url stays null and is still handed to the preview.
                String url = null;
                try {
                    url = gg.getString("pict");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<String> images = new ArrayList<>();
                images.add(url);
                ImagePreview.getInstance()
                        .setContext(GoodsAddActivity.this)
                        .setIndex(0)
                        .setImage(url)
                        .start();
                break;
            case R.id.iv_scan:
                // Request code 1 pairs with the onActivityResult branch that reads the "code"
                // extra.
                requestCemera(1);
                break;
            case R.id.tv_spfl://商品分类
                Intent intent = new Intent(GoodsAddActivity.this, ChooseFLActivity.class);
                intent.putExtra("add", true);
                // Each picker gets the "add" extra, and each request code here must match its
                // branch in onViewClicked's counterpart onActivityResult.
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_gys://供应商
                Intent intent1 = new Intent(GoodsAddActivity.this, GYSActivity.class);
                intent1.putExtra("add", true);
                startActivityForResult(intent1, 22);
                break;
            case R.id.tv_pp://品牌
                Intent intent2 = new Intent(GoodsAddActivity.this, PPActivity.class);
                intent2.putExtra("add", true);
                startActivityForResult(intent2, 33);
                break;
            case R.id.tv_xsfs://销售方式
                String[] xsfsString = {"普通", "计重", "计数"};
                List<String> xsfsList = new ArrayList<>();
                xsfsList.addAll(Arrays.asList(xsfsString));
                // The chosen label sets the code stored in xsfsid. For example, picking 计重 stores
                // "0", which init shows again as 计重.
                stringDialog = new StringDialog(GoodsAddActivity.this, "选择销售方式", R.style.MyDialogStyle, xsfsList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int position) {
                        tvXsfs.setText(string);
                        switch (string) {
                            case "普通":
                                xsfsid = "3";
                                break;
                            case "计重":
                                xsfsid = "0";
                                break;
                            case "计数":
                                xsfsid = "1";
                                break;
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.tv_zt://状态
                String[] ztString = {"正常", "停售"};
                List<String> ztList = new ArrayList<>();
                ztList.addAll(Arrays.asList(ztString));
                // 正常 stores "2" and 停售 stores "5"; init shows any status other than "5" as 正常.
                stringDialog = new StringDialog(GoodsAddActivity.this, "选择状态", R.style.MyDialogStyle, ztList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int position) {
                        tvZt.setText(string);
                        switch (string) {
                            case "正常":
                                ztid = "2";
                                break;
                            case "停售":
                                ztid = "5";
                                break;
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            // btn_cancle still saves; savetype 1 makes the chain end with setResult(3) and finish,
            // while btn_sure's 2 clears the form for another entry.
            case R.id.btn_cancle:
                savetype = 1;
                saveGoods();
                break;
            case R.id.btn_sure:
                savetype = 2;
                saveGoods();
                break;
            case R.id.ypdmadd://条码输入
                // A non-blank entry becomes a trimmed barcode row with no "id", so it is kept only
                // locally until save sends it. A blank entry is ignored.
                new InputETDialog(GoodsAddActivity.this, "提示", "输入条码", 2, new InputETDialog.InputCallback() {
                    @Override
                    public void inputCode(String string) {
                        if (string.trim().length() != 0) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("barcode", string.trim());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            barcodeList.add(jsonObject);
                            ypdmAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void dissmiss() {

                    }
                });
                break;
            case R.id.ypdzadd:
                // Passes the current name and prices to GoodsYPDZAddActivity, which returns the
                // new row under request and result code 111.
                Intent intentyp = new Intent(GoodsAddActivity.this, GoodsYPDZAddActivity.class);
                intentyp.putExtra("name", etName.getText().toString());
                intentyp.putExtra("jj", tvJj.getText().toString());
                intentyp.putExtra("lsj", tvLsj.getText().toString());
                startActivityForResult(intentyp, 111);
                break;
            case R.id.add:
                // The picked image path comes back through request code 21 as "image_Path".
                PictureSelector.create(GoodsAddActivity.this, 21)
                        .selectPicture(false, 100, 100, 1, 1);
                break;
            // Blanking "pict" makes save omit picList; only the preview is hidden here, and
            // nothing is sent to the server.
            case R.id.del:
                try {
                    gg.put("pict", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                imgfl.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Requires non-blank name, unit, category text, supplier text and both prices; the barcode is
     * optional. A new record with a barcode first goes through checkBarcode(true), and a record
     * with an id or an empty barcode saves directly.
     */
    private void saveGoods() {
        if (etName.getText().toString().trim().length() > 0
                && etUnit.getText().toString().trim().length() > 0
                && tvSpfl.getText().toString().trim().length() > 0
                && tvGys.getText().toString().trim().length() > 0
                && tvJj.getText().toString().trim().length() > 0
                && tvLsj.getText().toString().trim().length() > 0) {
            // The barcode length is tested without trimming, so a barcode of only spaces still
            // goes through the check.
            if (etBarcode.getText().toString().length() > 0) {
                if (id.equals("")) {
                    checkBarcode(true);
                } else {
                    save();
                }
            } else {
                save();
            }
        } else {
            showToast("请补全其他信息");
        }
    }

    /**
     * The save flag picks the outcome. With true, "100" continues to save() and any other reply is
     * only shown. With false, "100" does nothing, and any other reply opens a dialog that either
     * clears the form or loads the existing record.
     */
    private void checkBarcode(final boolean save) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.Mgoodsbase");
        map.put("market", SPHelper.getInstance().getString("STORE_ID"));
        map.put("fun", "save_barcode_check");
        JSONObject pds = new JSONObject();
        try {
            pds.put("barcode", etBarcode.getText().toString());
            pds.put("market", SPHelper.getInstance().getString("STORE_ID"));
            // The check always sends id "0", so the server is queried for the barcode without
            // excluding the current record.
            pds.put("id", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pds.toString());

        showLoading("保存中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    if (save) {
                        save();
                    }
                } else {
                    if (save) {
                        showToast(errMsg);
                    } else {
                        // The first button, 修改当前资料, calls clearUI to start a new record. The
                        // second, 添加新资料, calls getData to load the record that already uses this
                        // barcode.
                        new ConfirmDialog(GoodsAddActivity.this, "提示", "条码已存在", "修改当前资料", "添加新资料", new ConfirmDialog.ClickCallback() {
                            @Override
                            public void clickConfirm() {
                                clearUI();
                            }

                            @Override
                            public void clickCancel() {
                                getData();
                            }
                        });
                    }
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Searches records by the current barcode and passes the first hit to init. init then refills
     * the form and appends that record's barcode and pack rows to the lists already present.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mgoodsbase");
        map.put("fun", "find");
        map.put("table", "base_goodsbase");
        map.put("fzflag", "0");
        map.put("market", SPHelper.getInstance().getString("STORE_ID"));
        JSONObject pds = new JSONObject();
        try {
            if (pds.length() == 0) {
                pds.put("filter", etBarcode.getText().toString());
                pds.put("file", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pds.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    if (jsonArray.length() > 0) {
                        // getString(0) returns the JSON text of the first result object, which
                        // init parses again.
                        String s = jsonArray.getString(0);
                        init(s);
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * The map holds Objects because the "barcode" entry may be a list. postJson sends the whole
     * map, with pds embedded as a JSON string and barcode as a real array.
     */
    private void save() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("market", SPHelper.getInstance().getString("STORE_ID"));
        map.put("model", "base.mgoodsbase");
        map.put("fun", "saveTest");
        map.put("table", "base_goodsbase");

        JSONObject pds = new JSONObject();
        try {
            pds.put("id", id);
            pds.put("num", num);
            pds.put("market", SPHelper.getInstance().getString("STORE_ID"));
            pds.put("barcode", etBarcode.getText().toString().trim());
            pds.put("unit", etUnit.getText().toString().trim());
            pds.put("spec", etGg.getText().toString().trim());
            pds.put("name", etName.getText().toString().trim());
            pds.put("jj", tvJj.getText().toString().trim());
            pds.put("lsj", tvLsj.getText().toString().trim());
            // All four hyj fields are filled with the lsj price.
            pds.put("hyj", tvLsj.getText().toString().trim());
            pds.put("hyj1", tvLsj.getText().toString().trim());
            pds.put("hyj2", tvLsj.getText().toString().trim());
            pds.put("hyj3", tvLsj.getText().toString().trim());
            pds.put("catid", flid);
            pds.put("supid", gysid);
            pds.put("brandid", ppid);
            pds.put("dzc", xsfsid);
            pds.put("status", ztid);
            // optString returns "" when "pict" is absent, so picList is sent only with a real URL.
            String imgurl = gg.optString("pict");
            if (imgurl != null && imgurl.length() != 0) {
                JSONArray ja = new JSONArray();
                ja.put(imgurl);
                pds.put("picList", ja);
            }
            pds.put("bmlx", "1");
            pds.put("zbkj", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only pack rows added in this session (no "id") are sent. A row missing barcode, unit,
        // name, hl, jj or lsj throws inside the try and is skipped, while the other rows are still
        // sent.
        JSONArray packs = new JSONArray();
        for (JSONObject jsonobj : ypdzList) {
            if (!jsonobj.has("id")) {
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("barcode", jsonobj.getString("barcode"));
                    jo.put("unit", jsonobj.getString("unit"));
                    jo.put("spec", "");
                    jo.put("name", jsonobj.getString("name"));
                    jo.put("hl", jsonobj.getString("hl"));
                    jo.put("jj", jsonobj.getString("jj"));
                    jo.put("lsj", jsonobj.getString("lsj"));
                    jo.put("hyj", jsonobj.getString("lsj"));
                    jo.put("hyj1", jsonobj.getString("lsj"));
                    jo.put("hyj2", jsonobj.getString("lsj"));
                    jo.put("hyj3", jsonobj.getString("lsj"));
                    packs.put(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (packs.length() != 0) {
            try {
                pds.put("mulpack", packs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        map.put("pds", pds.toString());
        // New barcodes carry the current id as goodsid, which is "" for a record being created.
        List list = new ArrayList();
        for (JSONObject jsonobj : barcodeList) {
            if (!jsonobj.has("id")) {
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("barcode", jsonobj.getString("barcode"));
                    hashMap.put("goodsid", id);
                    list.add(hashMap);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (list.size() != 0) {
            map.put("barcode", list);
        }

        showLoading("保存中...");
        App.getInstance().getHttpClient().postJson(Api.getApi(), map, null, new HttpClient.MyPayCallback() {
            @Override
            public void success(String jsonstr) {
                closeLoading();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonstr);
                    String errCode = jsonObject.getString("errCode");
                    String errMsg = jsonObject.getString("errMsg");
                    if (errCode.equals("100")) {
                        showToast("商品保存成功");
                        String string = jsonObject.getJSONObject("result").toString();
                        Goods goods = new Gson().fromJson(string, new TypeToken<Goods>() {
                        }.getType());
                        // A value that is not a number becomes 0. For example, "12.5" sends 12.5,
                        // while "abc" still triggers changekc with 0 because the text is not
                        // empty.
                        double kc;
                        try {
                            kc = Double.parseDouble(tvKc.getText().toString());
                        } catch (NumberFormatException e) {
                            kc = 0;
                        }
                        // The second request uses the id from the server's reply, because a new
                        // record only gets its id there. An empty tvKc skips that request and
                        // finishes or clears at once.
                        if (tvKc.getText().toString().length() != 0) {
                            changekc(goods.getId(), kc);
                        } else {
                            if (savetype == 1) {
                                setResult(3, getIntent());
                                finish();
                            } else {
                                clearUI();
                            }
                        }
                    } else {
                        showToast(errMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Resets the record identity, prices, tvKc, both lists and the picture so the next save
     * creates a new record. Unit, spec, category, supplier, brand, sale method and status are left
     * as they are for the next entry.
     */
    private void clearUI() {
        gg = new JSONObject();
        etBarcode.setText("");
        etName.setText("");
        tvJj.setText("");
        tvLsj.setText("");
        id = "";
        num = "";
        tvKc.setText("");
        ypdzList.clear();
        ypdzAdapter.notifyDataSetChanged();
        barcodeList.clear();
        ypdmAdapter.notifyDataSetChanged();
        imgfl.setVisibility(View.GONE);
        add.setVisibility(View.VISIBLE);
        etBarcode.requestFocus();
    }

    /**
     * Sends sl as text made from the double. For example, 3 becomes "3.0".
     */
    private void changekc(String goodsid, double sl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "bill.mbillkctz");
        map.put("fun", "savesingleGoods");
        map.put("market", SPHelper.getInstance().getString("STORE_ID"));
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject pds = new JSONObject();
        try {
            pds.put("market", SPHelper.getInstance().getString("STORE_ID"));
            pds.put("goodsid", goodsid);
            pds.put("sl", sl + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pds.toString());

        showLoading("保存库存...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    showToast("保存成功");
                    // Same ending as save's branch for an empty tvKc: savetype 1 returns result 3
                    // and closes, any other value clears the form.
                    if (savetype == 1) {
                        setResult(3, getIntent());
                        finish();
                    } else {
                        clearUI();
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast(msg);
            }
        });
    }
}
