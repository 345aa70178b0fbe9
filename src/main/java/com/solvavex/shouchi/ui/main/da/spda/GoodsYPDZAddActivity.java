/*
 * Collects one packaging variant of an existing goods record and hands it back to the screen that
 * opened it. The caller's intent supplies name, jj and lsj. Typing a content amount in etHl
 * multiplies jj and lsj into the two price fields, and scanning a barcode looks up the unit on the
 * server through getInfo. Confirm validates the form, packs it into a JSON string under the extra
 * "data" and finishes with result code 111, while cancel finishes with no result set.
 */
package com.solvavex.shouchi.ui.main.da.spda;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsYPDZAddActivity extends BaseActivity {

    @Bind(R.id.et_barcode)
    EditText etBarcode;
    @Bind(R.id.et_unit)
    EditText etUnit;
    @Bind(R.id.et_hl)
    EditText etHl;
    @Bind(R.id.tv_jj)
    EditText tvJj;
    @Bind(R.id.tv_lsj)
    EditText tvLsj;
    /**
     * Values from the launching intent. jj and lsj are the single-unit prices that the content
     * watcher scales, and name becomes the prefix of the returned variant name.
     */
    String name;
    String lsj;
    String jj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_goodsypdzadd);
        ButterKnife.bind(this);
        setTitle("一品多装新增");
        name = getIntent().getStringExtra("name");
        lsj = getIntent().getStringExtra("lsj");
        jj = getIntent().getStringExtra("jj");

        // Scale the unit purchase and retail prices by the entered content amount
        etHl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-numeric content returns early, so the price fields keep whatever
                // they last showed.
                double hl = 0;
                try {
                    hl = Double.parseDouble(etHl.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }

                // Each price is parsed in its own try, so a non-numeric lsj does not stop jj from
                // being scaled. For example, jj "2.5" and content "6" give 15.0, which goes
                // through DoubleSave.doubleSaveTwo before display.
                try {
                    double d = Double.parseDouble(jj);
                    // A content of 0 leaves the price untouched rather than showing zero.
                    if (hl != 0) {
                        tvJj.setText("" + DoubleSave.doubleSaveTwo(d * hl));
                    }
                } catch (NumberFormatException e) {
                }

                try {
                    double d = Double.parseDouble(lsj);
                    if (hl != 0) {
                        tvLsj.setText("" + DoubleSave.doubleSaveTwo(d * hl));
                    }
                } catch (NumberFormatException e) {
                }
            }
        });
    }

    /**
     * Asks the server for the goods record that matches a scanned barcode, sending the stored
     * logid and sysid, with the barcode wrapped as a JSON string under pds. Only errCode "100"
     * fills the form, and it writes the barcode as well as the unit, so a code that finds nothing
     * is never entered. Any other code is ignored without a message.
     */
    private void getInfo(String barcode) {
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        pars.put("model", "base.Mgoodsbase");
        pars.put("fun", "getSku");
        JSONObject object = new JSONObject();
        try {
            object.put("barcode", barcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pars.put("pds", object.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject object) throws IOException, JSONException {
                String errCode = object.getString("errCode");
                String errMsg = object.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONObject result = object.getJSONObject("result");
                    etUnit.setText(result.getString("unit"));
                    etBarcode.setText(barcode);
                }
            }

            @Override
            public void failed(String data) {
                showToast("网络请求失败");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 with request code 1 comes from the scanner started from iv_scan; its
        // "code" extra is the barcode passed to getInfo.
        if (resultCode == 2) {
            switch (requestCode) {
                case 1:
                    getInfo(data.getStringExtra("code"));
                    break;
            }
        }
    }


    @OnClick({R.id.btn_cancle, R.id.btn_sure, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_sure:
                String barcode = etBarcode.getText().toString();
                String unit = etUnit.getText().toString();
                String hl = etHl.getText().toString();
                String jj = tvJj.getText().toString();
                String lsj = tvLsj.getText().toString();
                // jj is not in this check, so the variant can be returned with an empty purchase
                // price.
                if (barcode.length() == 0 || hl.length() == 0 || unit.length() == 0 || lsj.length() == 0) {
                    showToast("请输入完整信息");
                    return;
                }
                // Content that fails to parse stays 0 and gets the same message as a zero entry.
                double hlD=0;
                try {
                    hlD= Double.parseDouble(hl);
                }catch (NumberFormatException e){
                }
                if (hlD==0){
                    showToast("含量必须大于0");
                    return;
                }
                JSONObject object = new JSONObject();
                try {
                    // The unit is appended to the base name, so name "Cola" with unit "box" gives
                    // "Cola(box)".
                    object.put("name", name + "(" + unit + ")");
                    object.put("barcode", barcode);
                    object.put("unit", unit);
                    // These jj and lsj are the locals read from the price fields, not the intent
                    // values, so prices edited by hand are kept; hl is stored as the typed text.
                    object.put("jj", jj);
                    object.put("lsj", lsj);
                    object.put("hl", hl);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reusing the launching intent sends its extras back alongside "data", and result
                // code 111 separates a confirmed variant from cancel, which sets no result.
                Intent intent = getIntent();
                intent.putExtra("data", object.toString());
                setResult(111, intent);
                finish();
                break;
            case R.id.iv_scan:
                // Request code 1 here is the one onActivityResult matches.
                requestCemera(1);
                break;
        }
    }

}
