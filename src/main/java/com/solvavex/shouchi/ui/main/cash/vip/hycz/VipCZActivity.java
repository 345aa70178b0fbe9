/*
 * Tops up or deducts a member's balance. onCreate reads the member from the data extra and fills
 * the name, phone and balance views, then fetches the store's bonus tiers to show as a hint. The
 * confirm button parses the entered amount: positive amounts go to rechargeMember and negative
 * ones go to deductMember. Both post to vip.Vvip, update the balance view from the reply and
 * finish the activity once the success dialog is confirmed. member is shared state that onCreate
 * sets and both money calls read.
 */
package com.solvavex.shouchi.ui.main.cash.vip.hycz;

import android.os.Bundle;
import android.view.View;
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
import com.solvavex.shouchi.util.DBHandleTool;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipCZActivity extends BaseActivity {

    @Bind(R.id.et_vip_name)
    TextView etVipName;
    @Bind(R.id.et_vip_phone)
    TextView etVipPhone;
    @Bind(R.id.tv_mzye)
    TextView tvMzye;
    @Bind(R.id.tv_czje)
    EditText tvCzje;
    @Bind(R.id.czzs)
    TextView czzs;
    /**
     * This must hold a parsed member with an id before either money method runs; it is set only in
     * onCreate.
     */
    JSONObject member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_vipcz);
        ButterKnife.bind(this);
        setTitle("会员充值");
        // The extra is expected to carry name, tel, mzye and id; a missing key stops the filling
        // at that point, because the catch skips the remaining lines.
        String data = getIntent().getStringExtra("data");
        try {
            member = new JSONObject(data);
            etVipName.setText(member.getString("name"));
            etVipPhone.setText(member.getString("tel"));
            tvMzye.setText(member.getString("mzye"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadZsInfo();
    }

    /**
     * Loads the bonus tiers for the store in the STORE_ID preference and shows them in czzs; it
     * shows no loading dialog and silently ignores a reply whose errCode is not 100.
     */
    private void loadZsInfo() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("logid", SPHelper.getInstance().getString("logid"));
        paramsMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        paramsMap.put("model", "vip.Miniapp");
        paramsMap.put("table", "vip_miniapp_czxx");
        paramsMap.put("fun", "findxx");


        JSONObject params = new JSONObject();
        try {
            params.put("market",SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramsMap.put("pds", params.toString());

        App.getInstance().getHttpClient().post(Api.getApi(), paramsMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jo) throws IOException, JSONException {
                if (jo.get("errCode").toString().equals("100")) {
                    JSONArray result = jo.getJSONArray("result");
                    // With an empty result nothing is written, so czzs keeps its layout visibility
                    // and text.
                    if (result.length() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject jo1 = result.getJSONObject(i);
                            // For example, tiers with price 100 and zensong 10 and with price 200
                            // and zensong 30 produce two segments, each naming its price and bonus
                            // and followed by two spaces.
                            sb.append("充值" + jo1.getString("price") + "元赠送" + jo1.getString("zensong") + "元  ");
                        }

                        czzs.setText(sb.toString());
                        czzs.setVisibility(View.VISIBLE);
                        sb.setLength(0);
                    }
                }
            }

            @Override
            public void failed(String msg) {
                showToast(msg + "网络请求失败");
            }
        });
    }
    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        // Unparseable or empty input is swallowed, leaving czje at 0 so that it falls into the
        // invalid-amount toast below.
        double czje = 0.00;
        try {
            czje = Double.parseDouble(tvCzje.getText().toString().trim());
        } catch (NumberFormatException e) {
        }
        // Zero is rejected here before any request is sent, whether it was typed as 0 or 0.00 or
        // left over from a failed parse.
        if (czje == 0.00) {
            showToast("请输入正确的金额");
            return;
        }
        // The sign picks the operation: 50 calls rechargeMember(50, ...), while -50 calls
        // deductMember(-50, ...), and the negative amount is sent as je unchanged.
        if (czje > 0) {
            rechargeMember(czje,"");
        } else {
            deductMember(czje,"");
        }
    }

    /**
     * 扣款
     * @param money
     */
    private void deductMember(double money, String posBillno) {
        // Builds the pds payload with type 3 and the signed amount, stamped with today's date from
        // GetData, the store, the syyid preference as person and a fresh order id from
        // DBHandleTool.
        JSONObject params = new JSONObject();
        try {
            params.put("je", money);
            params.put("type", "3");
            params.put("vipid", member.getString("id"));
            params.put("rq", GetData.getYYMMDDTime());
            params.put("market", SPHelper.getInstance().getString("STORE_ID"));
            params.put("person",SPHelper.getInstance().getString("syyid"));
            params.put("zy", "扣款");
            params.put("billno", DBHandleTool.getOrderid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("logid", SPHelper.getInstance().getString("logid"));
        paramsMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        paramsMap.put("model", "vip.Vvip");
        paramsMap.put("fun", "savecardcz_new");
        paramsMap.put("pds", params.toString());
        // The loading dialog is closed first in both the success and failure callbacks, so every
        // reply path releases it.
        showLoading("扣款中...");
        App.getInstance().getHttpClient().post(Api.getApi(), paramsMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jo) throws IOException, JSONException {
                closeLoading();
                if (jo.getString("errCode").equals("100")) {
                    JSONObject jo1 = jo.getJSONObject("result");
                    // The deduction reply reports the new balance under mzye, while the recharge
                    // reply uses qmje.
                    tvMzye.setText(jo1.getString("mzye"));
                    tvCzje.setText("");
                    // finish runs only from the dialog's confirm callback, so the activity stays
                    // open with the updated balance and cleared amount until then.
                    new PromptDialog(VipCZActivity.this, "提示", "扣费成功", "确认", new PromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            finish();
                        }
                    });
                } else {
                    String errMsg = jo.getString("errMsg");
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败,请重试");
            }
        });
    }
    /**
     * 充值
     * @param money
     */
    private void rechargeMember(double money, String posBillno) {
        // Same flow as deductMember, but with type 1, the savecardcz_zs function and an extra
        // pos_billno field; its reply also carries the bonus amount zsje, which the success dialog
        // shows.
        JSONObject params = new JSONObject();
        try {
            params.put("je", money);
            params.put("type", "1");
            params.put("vipid", member.getString("id"));
            params.put("rq", GetData.getYYMMDDTime());
            params.put("market", SPHelper.getInstance().getString("STORE_ID"));
            params.put("person",SPHelper.getInstance().getString("syyid"));
            params.put("zy", "充值");
            params.put("billno", DBHandleTool.getOrderid());
            params.put("pos_billno",posBillno);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("logid", SPHelper.getInstance().getString("logid"));
        paramsMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        paramsMap.put("model", "vip.Vvip");
        paramsMap.put("fun", "savecardcz_zs");
        paramsMap.put("pds", params.toString());
        showLoading("充值中...");
        App.getInstance().getHttpClient().post(Api.getApi(), paramsMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jo) throws IOException, JSONException {
                closeLoading();
                if (jo.getString("errCode").equals("100")) {
                    JSONObject jo1 = jo.getJSONObject("result");
                    tvMzye.setText(jo1.getString("qmje"));
                    tvCzje.setText("");
                    new PromptDialog(VipCZActivity.this, "提示", "充值成功,赠送金额:"+jo1.getString("zsje"), "确认", new PromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            finish();
                        }
                    });
                } else {
                    String errMsg = jo.getString("errMsg");
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败,请重试");
            }
        });
    }
}
