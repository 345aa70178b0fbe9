/*
 * Collects filters for a purchase-order search and sends them to the server. Two date fields, a
 * typed bill number, a store and a supplier picked in other screens, and a status picked from a
 * dialog are gathered. The store and supplier come back through onActivityResult, and the status
 * through the dialog callback. Each one fills a label and stores an id in one of the three String
 * fields. The search button checks the dates and posts all filters as one JSON string. On success
 * it hands the result list and its totals to CGDDActivity and closes itself.
 */
package com.solvavex.shouchi.ui.main.cg.cgdd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;
import com.solvavex.shouchi.ui.main.cg.gys.GYSActivity;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CGDDSeachActivity extends BaseActivity {

    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.djbh)
    EditText djbh;
    @Bind(R.id.cgmd)
    TextView cgmd;
    @Bind(R.id.gys)
    TextView gys;
    @Bind(R.id.status_bill)
    TextView statusBill;

    /**
     * The order of these labels is the order shown in the status dialog; the callback matches on
     * the label text, not on the position.
     */
    List stutasList = Arrays.asList("未审核", "审核", "作废");
    StringDialog stringDialog = null;
    /**
     * Each id starts empty, so a filter that was never picked is sent as an empty string.
     */
    String cgddID="", gysID="", statusID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_cgrk_search);
        ButterKnife.bind(this);
        // Both dates start at the same value from GetData.getYYMMDDTime(), so the default search
        // covers one day.
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
        setTitle("采购订单查询");
    }

    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.gys, R.id.cgmd, R.id.status_bill, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select, CGDDSeachActivity.this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, CGDDSeachActivity.this);
                break;
            case R.id.gys:
                Intent toGys = new Intent(CGDDSeachActivity.this, GYSActivity.class);
                toGys.putExtra("add", true);
                // Request code 22 must match the check in onActivityResult; the "add" extra is
                // passed on to GYSActivity.
                startActivityForResult(toGys, 22);
                break;
            case R.id.cgmd:
                // Request code 45 is the one onActivityResult expects for the store picker.
                startActivityForResult(new Intent(CGDDSeachActivity.this, MDActivity.class), 45);
                break;
            case R.id.status_bill:
                stringDialog = new StringDialog(CGDDSeachActivity.this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String status, int position) {
                        statusBill.setText(status);
                        switch (status){
                            case "未审核":
                                statusID="1";
                                break;
                            case "审核":
                                statusID="2";
                                break;
                            case "作废":
                                statusID="4";
                                break;
                        }
                        // The dialog is dismissed through the field, which holds the instance
                        // shown just below.
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.bt_search:
                // When compareDate returns false, only a toast is shown and no request is sent.
                if (GetData.compareDate(time_start_select.getText().toString(), time_end_select.getText().toString())) {
                    final HashMap<String, String> map = new HashMap<>();
                    map.put("logid", SPHelper.getInstance().getString("logid"));
                    map.put("sysid", SPHelper.getInstance().getString("sysid"));
                    map.put("model", "bill.mbillcgdd");
                    // The model, type and fun values select the server's purchase-order list
                    // query; logid and sysid come from shared preferences.
                    map.put("type", "201");
                    map.put("fun", "find_list");
                    JSONObject p = new JSONObject();
                    try {
                        // The dates are trimmed but the bill number is sent as typed, so
                        // surrounding spaces in djbh reach the server.
                        p.put("startrq", time_start_select.getText().toString().trim());
                        p.put("endrq", time_end_select.getText().toString().trim());
                        p.put("billno", djbh.getText().toString());
                        // The store id from the store picker is sent under the key market, and the
                        // supplier id under supid.
                        p.put("market", cgddID);
                        p.put("supid", gysID);
                        p.put("status", statusID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    map.put("pds", p.toString());
                    showLoading("搜索中...");
                    App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
                        @Override
                        public void success(final JSONObject response) throws JSONException {
                            closeLoading();
                            final String errCode = response.getString("errCode");
                            // Only errCode "100" counts as success; any other code shows the
                            // server's errMsg and keeps the form open so it can be edited.
                            if (errCode.equals("100")) {
                                JSONArray result = response.getJSONArray("result");
                                Gson gson = new Gson();
                                // Gson builds the CgddBeen list from the JSON text of result; the
                                // list is cast to Serializable so it can travel as an extra.
                                List<CgddBeen> billBeenList = gson.fromJson(result.toString(), new TypeToken<List<CgddBeen>>() {
                                }.getType());
                                JSONObject sumrow = response.getJSONObject("sumrow");
                                // count and je are passed on exactly as the server sent them. For
                                // example, an empty string is not replaced, unlike the default
                                // list load in CGRKActivity.
                                String count = sumrow.getString("count");
                                String je = sumrow.getString("je");
                                Intent intent = new Intent(CGDDSeachActivity.this, CGDDActivity.class);
                                intent.putExtra("cgdd_info", (Serializable) billBeenList);
                                intent.putExtra("count", count);
                                intent.putExtra("je", je);
                                startActivity(intent);
                                // finish removes the search screen, so going back from
                                // CGDDActivity does not return to this form.
                                finish();
                            } else {
                                String errMsg = response.getString("errMsg");
                                showToast(errMsg);
                            }
                        }

                        @Override
                        public void failed(final String msg) {
                            closeLoading();
                            showToast("网络请求失败");
                        }
                    });
                } else {
                    showToast("结束日期不能小于起始日期");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Supplier picker results count only with result code 66. When the codes match, data is
        // read without a null check, so the picker must return an Intent carrying "name" and "id".
        if (requestCode == 22 && resultCode == 66) {
            gys.setText(data.getStringExtra("name"));
            gysID = data.getStringExtra("id");
        }else if(requestCode == 45 && resultCode == 45) {
            cgmd.setText(data.getStringExtra("name"));
            cgddID = data.getStringExtra("id");
        }
    }

}
