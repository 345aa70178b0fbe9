/*
 * Looks up one goods record by code, shows its details, and then fetches its stock quantity. The
 * code first arrives as the "code" intent extra. Later it comes from the barcode field's editor
 * action, or from a result with resultCode 2. Both later paths call clear() before getData, so
 * values from the previous item do not linger while the new request runs. getGoodskc is called
 * only from getData's success handler, after a record is found, and it fills tvKc from its own
 * response.
 */
package com.solvavex.shouchi.ui.main.da.sys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SYSGoodsActivity extends BaseActivity {

    @Bind(R.id.et_num)
    TextView etNum;
    @Bind(R.id.et_barcode)
    EditText etBarcode;
    @Bind(R.id.et_name)
    TextView etName;
    @Bind(R.id.et_unit)
    TextView etUnit;
    @Bind(R.id.et_gg)
    TextView etGg;
    @Bind(R.id.tv_jj)
    TextView tvJj;
    @Bind(R.id.tv_lsj)
    TextView tvLsj;
    @Bind(R.id.tv_hyj)
    TextView tvHyj;
    @Bind(R.id.tv_gys)
    TextView tvGys;
    @Bind(R.id.tv_kc)
    TextView tvKc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sysgoods);
        ButterKnife.bind(this);
        setTitle("扫描查询商品");

        // Passed to getData as it is; unlike the editor path, this first path does no empty check.
        String code = getIntent().getStringExtra("code");
        getData(code);

        // An editor action with non-empty text clears the fields and searches again. Returning
        // false leaves the action unconsumed, so the system's default handling still applies.
        etBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String barcode = etBarcode.getText().toString();

                if (!barcode.isEmpty()) {
                    clear();
                    getData(barcode);
                }

                return false;
            }
        });

    }

    /**
     * Leaves etBarcode alone, so the code the user typed stays visible while the new search runs.
     */
    private void clear() {
        etNum.setText("");
        etName.setText("");
        etUnit.setText("");
        etGg.setText("");
        tvJj.setText("");
        tvLsj.setText("");
        tvHyj.setText("");
        tvGys.setText("");
        tvKc.setText("");
    }

    /**
     * Asks for one record at most (page "1", limit "1") matching code as the filter. STORE_ID is
     * sent both in the outer map and inside pds.
     */
    private void getData(String code) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        hashMap.put("model", "base.Mgoodsbase");
        hashMap.put("fun", "find");
        hashMap.put("table", "base_goodsbase");
        hashMap.put("fzflag", "0");
        hashMap.put("market", SPHelper.getInstance().getString("STORE_ID"));
        hashMap.put("page", "1");
        hashMap.put("limit", "1");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("file", "");
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));
            jsonObject.put("filter", code);
        } catch (JSONException e) {
            // A JSONException here is only printed. The request is still sent with the keys added
            // before it.
            e.printStackTrace();
        }
        hashMap.put("pds", jsonObject.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                String code = response.getString("errCode");
                String msg = response.getString("errMsg");
                if (code.equals("100")) {
                    JSONArray jsonArray = response.getJSONArray("result");
                    // An empty result leaves the cleared fields empty and shows no message. Only
                    // the first object is used.
                    if (jsonArray.length() > 0) {
                        JSONObject jObj = jsonArray.getJSONObject(0);

                        // getGoodskc only posts a request. tvKc is set later from that request's
                        // own callback, independently of the fields filled below.
                        getGoodskc(jObj.getString("id"));

                        etNum.setText(jObj.getString("num"));
                        // Overwrites the input with the record's barcode, so a search by item code
                        // shows the matched barcode.
                        etBarcode.setText(jObj.getString("barcode"));
                        etName.setText(jObj.getString("name"));
                        etUnit.setText(jObj.getString("unit"));
                        etGg.setText(jObj.getString("spec"));
                        tvJj.setText(jObj.getString("jj"));
                        tvLsj.setText(jObj.getString("lsj"));
                        tvHyj.setText(jObj.getString("hyj"));
                        tvGys.setText(jObj.getString("supname"));
                    }
                } else
                    showToast(msg);
            }

            @Override
            public void failed(String error) {
                showToast(error);
            }

        });
    }

    /**
     * Asks for stock of one goods id with startrq set to today's date from GetData.getYYMMDDTime()
     * and type "1". The kcsl value of the first row fills tvKc, and an empty result leaves tvKc as
     * it was.
     */
    private void getGoodskc(String goodsid) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        hashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        hashMap.put("model", "report.Mkcbb");
        hashMap.put("fun", "find_spkchz_market");
        hashMap.put("limit", "1");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startrq", GetData.getYYMMDDTime());
            jsonObject.put("type", "1");
            jsonObject.put("goodsid", goodsid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap.put("pds", jsonObject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                String code = response.getString("errCode");
                String msg = response.getString("errMsg");
                if (code.equals("100")) {
                    JSONArray jsonArray = response.getJSONArray("result");
                    if (jsonArray.length() > 0) {
                        JSONObject object = (JSONObject) jsonArray.get(0);
                        tvKc.setText(object.getString("kcsl"));
                    }
                } else
                    showToast(msg);
            }

            @Override
            public void failed(String error) {
                showToast(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on resultCode 2. data is dereferenced directly in this branch, so a resultCode
        // 2 result must carry an Intent with a "code" extra.
        if (resultCode == 2) {
            String code = data.getStringExtra("code");
            clear();
            getData(code);
        }

    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        // requestCemera is inherited from BaseActivity. Its outcome reaches this screen only
        // through onActivityResult above.
        requestCemera(1);
    }
}
