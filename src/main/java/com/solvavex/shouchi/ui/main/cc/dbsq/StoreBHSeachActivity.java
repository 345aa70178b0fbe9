/*
 * Builds the query screen for transfer request bills and runs the search. onCreate fills both date
 * fields with today's date. onViewClicked handles every tap: the date fields open a picker, the
 * two store fields open MDActivity for a result, and the status field opens a list dialog.
 * onActivityResult and the dialog callback store the chosen ids in fields that the search later
 * reads. The search button checks the date range, posts a find_list query, and on success passes
 * the result list and its totals to StoreBHActivity, then closes this screen.
 */
package com.solvavex.shouchi.ui.main.cc.dbsq;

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
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreBHSeachActivity extends BaseActivity {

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
     * These labels appear in the status dialog in this order, and chooseString maps each one to
     * the status code that is sent.
     */
    List stutasList = Arrays.asList("未审核", "审核", "作废");
    StringDialog stringDialog = null;
    /**
     * Each id stays empty until the user picks a value, and an empty id is sent as-is in the
     * query.
     */
    String cgddID = "";
    String gysID = "";
    String statusID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bh_search);
        ButterKnife.bind(this);
        setTitle("调拨申请单查询");
        // With both dates set to today, the default search covers a single day.
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
    }

    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.bt_search, R.id.cgmd, R.id.gys, R.id.status_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select,this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select,this);
                break;
            case R.id.bt_search://搜索按钮
                // The search stops here with a toast when GetData.compareDate rejects the start
                // and end pair, so no request is sent for a range it refuses.
                if (!GetData.compareDate(time_start_select.getText().toString(),time_end_select.getText().toString())) {
                    showToast("结束日期不能小于起始日期");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                // logid and sysid are read from the shared preferences session on every search, so
                // a search run before login sends whatever those keys hold.
                params.put("logid", SPHelper.getInstance().getString("logid"));
                params.put("sysid", SPHelper.getInstance().getString("sysid"));
                params.put("model", "bill.mbillbh");
                params.put("type", "201");
                params.put("fun", "find_list");
                // The criteria travel as one JSON string in the pds parameter, not as separate
                // form fields.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("startrq", time_start_select.getText().toString().trim());
                    jsonObject.put("endrq", time_end_select.getText().toString().trim());
                    // Unlike the dates, the bill number is sent untrimmed.
                    jsonObject.put("billno", djbh.getText().toString());
                    // cgmd's id goes out as outmarket and gys's id as inmarket, matching the
                    // titles their pickers open with.
                    jsonObject.put("outmarket", cgddID);
                    jsonObject.put("inmarket", gysID);
                    jsonObject.put("num","");
                    jsonObject.put("barcode","");
                    jsonObject.put("status", statusID);
                } catch (JSONException e) {
                    // If a put fails, the exception is only printed, and whatever was built so far
                    // is still sent.
                    e.printStackTrace();
                }
                params.put("pds", jsonObject.toString());
                showLoading("搜索中...");
                App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jsonObject) throws IOException, JSONException {
                        closeLoading();
                        String errCode = jsonObject.getString("errCode");
                        // Only errCode "100" counts as success; any other code shows the server's
                        // errMsg.
                        if (errCode.equals("100")) {
                            JSONArray result = jsonObject.getJSONArray("result");
                            // Gson needs the TypeToken to build a typed List<BillBeen> from the
                            // result array.
                            List<BillBeen> cgddBeenList = new Gson().fromJson(result.toString(), new TypeToken<List<BillBeen>>() {
                            }.getType());
                            JSONObject sumrow = jsonObject.getJSONObject("sumrow");
                            String count = sumrow.getString("count");
                            String je = sumrow.getString("je");
                            Intent intent = new Intent(StoreBHSeachActivity.this, StoreBHActivity.class);
                            // The list is cast to Serializable so it can travel as an Intent
                            // extra; count and je come from the sumrow totals object.
                            intent.putExtra("cgdd_info", (Serializable) cgddBeenList);
                            intent.putExtra("count",count);
                            intent.putExtra("je",je);
                            startActivity(intent);
                            // finish removes the search screen, so going back from the result
                            // screen skips it.
                            finish();
                        } else {
                            showToast(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void failed(String e) {
                        closeLoading();
                        showToast("网络请求失败");
                    }
                });
                break;
            case R.id.cgmd:
                // Request codes 45 and 46 both open MDActivity and differ only in title;
                // onActivityResult uses the code to decide which field gets the choice.
                Intent intent = new Intent(this, MDActivity.class);
                intent.putExtra("title", "配送门店");
                startActivityForResult(intent, 45);
                break;
            case R.id.gys:
                intent = new Intent(this, MDActivity.class);
                intent.putExtra("title", "补货门店");
                startActivityForResult(intent, 46);
                break;
            case R.id.status_bill:
                stringDialog = new StringDialog(this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String key, int p) {
                        statusBill.setText(key);
                        // For example, picking the last label stores statusID "4"; labels outside
                        // these three would leave statusID unchanged.
                        switch (key) {
                            case "未审核":
                                statusID = "1";
                                break;
                            case "审核":
                                statusID = "2";
                                break;
                            case "作废":
                                statusID = "4";
                                break;
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picks accept only resultCode 45 from MDActivity, and a cancelled picker changes
        // nothing.
        if (requestCode == 45 && resultCode == 45) {
            cgmd.setText(data.getStringExtra("name"));
            cgddID = data.getStringExtra("id");
        } else if (requestCode == 46 && resultCode == 45) {
            gys.setText(data.getStringExtra("name"));
            gysID = data.getStringExtra("id");
        }
    }
}
