/*
 * Collects goods for one warehouse location and sends them to the server in one request. The user
 * types or scans a location code, and seachKW looks it up to get the location id kept in kwids.
 * Goods are picked in KWCSHGoodsActivity, which returns them as a JSON array that is appended to
 * ordersList. KWCSHAdapter shows ordersList, and tapping a row opens KWCSHDialog on that row's
 * object. The menu button runs uploadPDData only once a lookup has set kwids, and a successful
 * upload clears the id, the list and the input.
 */
package com.solvavex.shouchi.ui.main.ckgl.cwcsh;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.KWCSHDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CWCSHActivity extends BaseActivity {
    @Bind(R.id.et_num)
    MClearEditText etNum;
    @Bind(R.id.rl)
    RecyclerView rl;
    KWCSHAdapter kwspAdapter = null;
    /**
     * This is the adapter's backing list, so each change here needs notifyDataSetChanged. Upload
     * reads id, sl, scrq and bzrq from each item, and the adapter reads name, num, barcode, sl,
     * unit, scrq and bzrq.
     */
    List<JSONObject> ordersList = new ArrayList<>();
    /**
     * Id of the last location found by seachKW. Empty means no location yet, and onMenuClick
     * refuses to upload. It is reset to empty when a new lookup starts and after a successful upload.
     */
    private String kwids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kwcsh);
        ButterKnife.bind(this);

        setTitle("库位初始化");
        initView();

        setMenuText("上传");

    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        if (kwids.equals("")){
            showToast("请先扫描库位码");
            return;
        }
        uploadPDData();
    }

    /**
     * Sends form fields: the session logid and sysid from SPHelper, model and fun naming the
     * server call, and pds holding the JSON string {localid, type, list}. Each list entry maps the
     * item's id to goodsid and copies sl, scrq and bzrq. An item missing any of these keys throws
     * JSONException before array.put, so that item is left out while the others are still sent.
     */
    private void uploadPDData() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("logid", SPHelper.getInstance().getString("logid"));
        properties.put("sysid", SPHelper.getInstance().getString("sysid"));
        properties.put("model", "warehousebill.Mbillwarehouse");
        properties.put("fun", "sjOrJhNoBill");
        JSONArray array = new JSONArray();
        for (int i = 0; i < ordersList.size(); i++) {
            JSONObject json = ordersList.get(i);
            try {
                JSONObject object = new JSONObject();
                object.put("goodsid", json.getString("id"));
                object.put("sl", json.getString("sl"));
                object.put("scrq", json.getString("scrq"));
                object.put("bzrq", json.getString("bzrq"));
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject pds = new JSONObject();
        try {
            pds.put("localid", kwids);
            pds.put("type",1000);
            pds.put("list", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        properties.put("pds", pds.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), properties, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                // closeLoading runs first so the loading indicator is dismissed even if reading
                // errCode or errMsg then throws.
                closeLoading();
                String errCode = json.getString("errCode");
                String errMsg = json.getString("errMsg");
                // Only errCode "100" counts as success, and it resets all state so the next
                // location starts empty. Any other code shows errMsg and keeps the list and kwids,
                // so the upload can be retried.
                if (errCode.equals("100")) {
                    showToast("初始化完成");
                    kwids = "";
                    ordersList.clear();
                    kwspAdapter.notifyDataSetChanged();
                    etNum.setText("");
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String json) {
                closeLoading();
                showToast(json);
            }
        });        
    }

    /**
     * Wires the input, the list and row taps. An editor action on etNum runs the same lookup as
     * the search button, but ignores a blank entry without a message. Returning false leaves the
     * action unconsumed, so the default editor handling still runs.
     */
    private void initView() {
        etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String stringExtra = etNum.getText().toString().trim();
                if (stringExtra.length() != 0) {
                    seachKW(stringExtra);
                }
                return false;
            }
        });
        etNum.setFocusableInTouchMode(true);
        etNum.setFocusable(true);
        etNum.requestFocus();
        kwspAdapter = new KWCSHAdapter(ordersList, this);
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(kwspAdapter);
        kwspAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog gets the same JSONObject instance that ordersList holds, and confirm
                // only redraws the list, so a change shows only if the dialog edits that object in
                // place.
                new KWCSHDialog(CWCSHActivity.this,ordersList.get(position),new KWCSHDialog.DialogInterface(){
                    @Override
                    public void confirmInterface(JSONObject object) {
                        kwspAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @OnClick({R.id.tv_search_xz, R.id.iv_choosegod, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choosegod:
                // Request code 11 must match the check in onActivityResult, and KWCSHGoodsActivity
                // replies with result code 11.
                startActivityForResult(new Intent(CWCSHActivity.this, KWCSHGoodsActivity.class), 11);
                break;
            case R.id.tv_search_xz:
                String stringExtra = etNum.getText().toString().trim();
                if (stringExtra.length() == 0) {
                    showToast("请输入货架号");
                } else {
                    seachKW(stringExtra);
                }
                break;
            case R.id.iv_scan:
                requestCemera(1);
                break;
        }
    }

    /**
     * Request 11 with result 11 is the goods picker: its data extra is a JSON array string whose
     * elements are appended, so items build up across picks. Request 1 with result 2 carries a
     * scanned code in the code extra, which is put into etNum and looked up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == 11) {
            String stringExtra = data.getStringExtra("data");
            try {
                JSONArray array = new JSONArray(stringExtra);
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object for this cast to succeed.
                    ordersList.add((JSONObject) array.get(i));
                }
                kwspAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A malformed data string fails in the JSONArray constructor, so nothing from that
                // pick is added.
                e.printStackTrace();
            }
        } else if (resultCode == 2 && requestCode == 1) {
            etNum.setText(data.getStringExtra("code"));
            seachKW(data.getStringExtra("code"));
        }
    }

    /**
     * Clears kwids before sending, so an earlier location can't be uploaded while this lookup is
     * pending or after it fails. The code is sent as num inside pds to the find call on the
     * location table. On success the first match wins: a result of [{id:"7"},{id:"9"}] sets kwids
     * to "7".
     */
    private void seachKW(String num) {
        kwids = "";
        HashMap<String, String> properties = new HashMap<>();
        properties.put("logid", SPHelper.getInstance().getString("logid"));
        properties.put("sysid", SPHelper.getInstance().getString("sysid"));
        properties.put("model", "warehousebase.mlocal");
        properties.put("table", "base_warehouse_local");
        properties.put("fun", "find");
        JSONObject pds = new JSONObject();
        try {
            pds.put("num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        properties.put("pds", pds.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), properties, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                closeLoading();
                String errCode = json.getString("errCode");
                String errMsg = json.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONArray result = json.getJSONArray("result");
                    // With no match or an error, kwids stays empty, so upload is refused until a
                    // location is found.
                    if (result.length()>0){
                        JSONObject object = (JSONObject) result.get(0);
                        kwids = object.getString("id");
                    }else {
                        showToast("没有这个库位");
                    }
                }else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String json) {
                closeLoading();
                showToast(json);
            }
        });
    }


}
