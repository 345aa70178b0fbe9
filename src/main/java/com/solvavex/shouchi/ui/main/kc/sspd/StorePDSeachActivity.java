/*
 * Collects search filters for stock-count bills: a date range, a bill number, a market chosen on
 * MDActivity and a review status. The search button runs the same find_list query as
 * StorePDActivity. A successful reply is not shown here; the rows and the summary count and amount
 * go into an intent for StorePDActivity, and this screen finishes. The market and status choices
 * are kept as ids in gysID and statusID, which stay empty until the user picks one and are sent as
 * they are.
 */
package com.solvavex.shouchi.ui.main.kc.sspd;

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

public class StorePDSeachActivity extends BaseActivity {

    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.djbh)
    EditText djbh;
    @Bind(R.id.gys)
    TextView gys;
    @Bind(R.id.status_bill)
    TextView statusBill;
    /**
     * The order only affects how the dialog lists the options; chooseString maps by the chosen
     * text, not by position.
     */
    List stutasList = Arrays.asList("未审核", "审核");
    StringDialog stringDialog = null;
    String gysID = "";
    String statusID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pd_search);
        ButterKnife.bind(this);
        setTitle("实时盘点单查询");
        // Start and end begin with the same value, so a search with untouched dates uses equal
        // bounds.
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
    }

    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.gys,R.id.status_bill,R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select, this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, this);

                break;
            case R.id.bt_search:
                //搜索
                if (!GetData.compareDate(time_start_select.getText().toString(), time_end_select.getText().toString())) {
                    showToast("结束日期不能小于起始日期");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("logid", SPHelper.getInstance().getString("logid"));
                params.put("sysid", SPHelper.getInstance().getString("sysid"));
                params.put("model", "bill.mbillkctz");
                params.put("type", "109");
                params.put("fun", "find_list");
                JSONObject objects = new JSONObject();
                try {
                    objects.put("startrq", time_start_select.getText().toString().trim());
                    objects.put("endrq", time_end_select.getText().toString().trim());
                    objects.put("billno", djbh.getText().toString());
                    objects.put("market", gysID);
                    // Unlike the list screen's query, this one also sends an empty supid.
                    objects.put("supid", "");
                    objects.put("num", "");
                    objects.put("barcode", "");
                    objects.put("status", statusID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("pds", objects.toString());
                showLoading("搜索中...");
                App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject json) throws IOException, JSONException {
                        closeLoading();
                        String err = json.getString("errCode");
                        if (err.equals("100")) {
                            JSONArray result = json.getJSONArray("result");
                            //查询成功
                            Gson gson = new Gson();
                            List<CgddBeen> data = gson.fromJson(result.toString(), new TypeToken<List<CgddBeen>>() {
                            }.getType());
                            // count and je are passed on exactly as received, and StorePDActivity
                            // shows zeroes only when the list itself is empty.
                            JSONObject sumrow = json.getJSONObject("sumrow");
                            String count = sumrow.getString("count");
                            String je = sumrow.getString("je");
                            Intent i = new Intent(StorePDSeachActivity.this, StorePDActivity.class);
                            // The list goes as a Serializable extra under cgdd_info, the key
                            // StorePDActivity.onNewIntent reads. finish then closes this screen.
                            i.putExtra("cgdd_info", (Serializable) data);
                            i.putExtra("count", count);
                            i.putExtra("je", je);
                            startActivity(i);
                            finish();
                        } else {
                            // When errCode is not "100", the screen stays open with the filters
                            // intact.
                            showToast(json.getString("errMsg"));
                        }
                    }
                    @Override
                    public void failed(String msg) {
                        closeLoading();
                        showToast("网络请求失败");
                    }
                });
                break;

            case R.id.gys:
                // Request code 45 must match the check in onActivityResult. The picker must also
                // answer with result code 45 for the choice to be applied.
                startActivityForResult(new Intent(StorePDSeachActivity.this, MDActivity.class), 45);
                break;
            case R.id.status_bill:
                stringDialog = new StringDialog(StorePDSeachActivity.this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String s, int position) {
                        statusBill.setText(s);
                        // Choosing 审核 sets statusID to "2"; choosing 未审核 sets it to "1".
                        if (s.equals("审核")) {
                            statusID = "2";
                        } else {
                            statusID = "1";
                        }
                        // stringDialog is assigned when the constructor returns, before show, so
                        // it refers to this dialog by the time chooseString runs.
                        stringDialog.dismiss();

                    }
                });
                stringDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 45 && resultCode == 45) {
            // The picker returns the display name under name and, under id, the value later sent
            // as market.
            gys.setText(data.getStringExtra("name"));
            gysID = data.getStringExtra("id");
        }
    }
}
