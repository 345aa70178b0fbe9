/*
 * Stock-by-location search screen: the user fills any of four fields, taps search, and the
 * non-empty fields are sent as a JSON filter to the find_local_kcmx function of the
 * warehousereport.mreport model. A successful reply with more than one result element opens
 * KWCXListActivity with the raw result array as the "data" extra, and any other reply shows a
 * toast. The layout must be set before ButterKnife.bind, and bind must run before the click
 * handler reads the fields.
 */
package com.solvavex.shouchi.ui.main.ckgl.kwcx;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库位查询
 */
public class KWCXActivity extends BaseActivity {

    @Bind(R.id.spbm)
    MClearEditText spbm;
    @Bind(R.id.sptm)
    MClearEditText sptm;
    @Bind(R.id.pym)
    MClearEditText pym;
    @Bind(R.id.mc)
    MClearEditText mc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kwcx);
        // Binding comes after setContentLayout so the required views already exist when they are
        // looked up.
        ButterKnife.bind(this);
        setTitle("库位库存");
    }


    @OnClick(R.id.bt_search)
    public void onViewClicked() {
        // Each field is trimmed, so text made only of spaces counts as empty; the request is sent
        // only if at least one field has real text.
        if (spbm.getText().toString().trim().length() == 0 &&
                sptm.getText().toString().trim().length() == 0 &&
                pym.getText().toString().trim().length() == 0 &&
                mc.getText().toString().trim().length() == 0) {
            showToast("请输入商品信息");
            return;
        }
        search();
    }

    private void search() {

        // logid and sysid are read from stored preferences on each search and travel with every
        // request.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "warehousereport.mreport");
        map.put("fun", "find_local_kcmx");
        // Only the first page of up to 100 rows is requested, and this screen has no way to ask
        // for more.
        map.put("page", "1");//页码
        map.put("limit", "100");//数量
        JSONObject json = new JSONObject();
        try {
            // Only non-empty fields become keys in the filter; for example, a code of "A01" with
            // the other fields blank gives pds {"num":"A01"}.
            if (spbm.getText().toString().trim().length() != 0) {
                json.put("num", spbm.getText().toString().trim());//商品编码
            }
            if (mc.getText().toString().trim().length() != 0) {
                json.put("name", mc.getText().toString().trim());
            }
            if (sptm.getText().toString().trim().length() != 0) {
                json.put("barcode", sptm.getText().toString().trim());
            }
            if (pym.getText().toString().trim().length() != 0) {
                json.put("pym", pym.getText().toString().trim());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException is thrown, pds still carries the keys that were added before it.
        map.put("pds", json.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject data) throws JSONException {
                // The loading dialog is closed before any field is read, so it goes away even if
                // reading errCode throws.
                closeLoading();
                String errCode = data.getString("errCode");
                // Only errCode "100" counts as success; any other code shows the server's errMsg
                // as a toast.
                if (errCode.equals("100")) {
                    JSONArray resultArr = data.getJSONArray("result");
                    // The last element of result is not listed by KWCXListActivity, so one element
                    // or none means no data; for example, 3 elements give 2 listed rows.
                    if (resultArr.length() <= 1) {
                        showToast("没有数据");
                    } else {
                        Intent intent = new Intent(KWCXActivity.this, KWCXListActivity.class);
                        intent.putExtra("data", resultArr.toString());
                        startActivity(intent);
                    }
                } else {
                    showToast(data.getString("errMsg"));
                }
            }

            @Override
            public void failed(String errMsg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }


}
