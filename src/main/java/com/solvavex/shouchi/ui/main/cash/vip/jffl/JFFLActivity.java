/*
 * Submits a points amount for one member. onCreate parses the member JSON from the "data" extra
 * and shows name, phone and current points balance. Confirm passes the typed amount to uploadData,
 * which validates it and posts it with the member id to the vip.Vvip savejf function. On code
 * "100" it shows the returned balance and builds a prompt whose confirm button closes the screen.
 */
package com.solvavex.shouchi.ui.main.cash.vip.jffl;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.PromptDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JFFLActivity extends BaseActivity {
    @Bind(R.id.et_vip_name)
    TextView etVipName;
    @Bind(R.id.et_vip_phone)
    TextView etVipPhone;
    @Bind(R.id.tv_jfye)
    TextView tvJfye;
    @Bind(R.id.tv_czje)
    EditText tvCzje;

    /**
     * Parsed once in onCreate and reused by uploadData for the member id. If parsing fails it
     * stays null, and the later getString on it falls into uploadData's catch.
     */
    JSONObject member;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_jffl);
        ButterKnife.bind(this);
        setTitle("积分返利");
        String mem = getIntent().getStringExtra("data");
        try {
            member = new JSONObject(mem);
            etVipName.setText(member.getString("name"));
            etVipPhone.setText(member.getString("tel"));
            tvJfye.setText(member.getString("jfye"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        uploadData(member,tvCzje.getText().toString().trim());
    }
    private void uploadData(JSONObject member,String dz){
        JSONObject  pds = new JSONObject();
        try {
            // Empty or non-numeric text makes parseDouble throw, which is caught below, and zero
            // is rejected here. For example "abc" and "0" both show the toast, while "5" is sent
            // as 5.0.
            double aDouble = Double.parseDouble(dz);
            if (aDouble==0){
                showToast("请输入正确的积分");
                return;
            }
            pds.put("jf", aDouble);
            pds.put("id",member.getString("id"));
        }catch (Exception e){
            e.printStackTrace();
            showToast("请输入正确的积分");
            return;
        }
        String model = "vip.Vvip";
        String fun = "savejf";
        String table = "vip_info";
        final HashMap<String, String> p = new HashMap<>();
        p.put("logid", SPHelper.getInstance().getString("logid"));
        p.put("sysid", SPHelper.getInstance().getString("sysid"));
        p.put("model", model);
        p.put("fun", fun);
        p.put("table", table);
        p.put("pds", pds.toString());
        // Closed again in both callbacks, so the indicator never outlives the request.
        showLoading("积分返利...");
        App.getInstance().getHttpClient().post(Api.getApi(), p, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject data) throws IOException, JSONException {
                closeLoading();
                String code = data.getString("errCode");
                String msg = data.getString("errMsg");
                if (code.equals("100")) {
                    // The shown balance is updated from the result before the dialog is built, so
                    // the screen already reflects it when confirm calls finish.
                    JSONObject result = data.getJSONObject("result");
                    tvJfye.setText(result.getString("jfye"));
                    new PromptDialog(JFFLActivity.this, "提示", "充值成功,积分余额:"+result.getString("jfye"), "确认", new PromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            finish();
                        }
                    });
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                // A failed request leaves the typed amount in place, so pressing confirm resends
                // it.
                showToast("网络请求失败,请重试");
            }
        });
    }
}
