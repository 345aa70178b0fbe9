/*
 * Collects search filters for store restock bills: date range, bill number, store and status. It
 * then runs the same find_list query as the list screen and hands the results back to it. Date
 * fields open a time picker. Store choice comes back from MDActivity under request and result code
 * 45. Status choice comes from a StringDialog that maps labels to codes. On a successful search
 * the rows and totals go to MDBHActivity as intent extras and this screen finishes.
 */
package com.solvavex.shouchi.ui.main.cg.mdbh;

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

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MDBHSeachActivity extends BaseActivity {
    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.djbh)
    EditText djbh;
    @Bind(R.id.cgmd)
    TextView cgmd;
    @Bind(R.id.status_bill)
    TextView statusBill;

    /**
     * The labels map to status codes 1, 2 and 4 in chooseString, the same codes MDBHAdapter turns
     * back into row labels.
     */
    List stutasList = Arrays.asList(new String[]{"未审核", "审核", "作废"});

    StringDialog stringDialog = null;

    /**
     * The id of the store picked in MDActivity. It stays empty until a pick returns, and it is
     * sent as "market" either way.
     */
    String cgddID = "";

    /**
     * Holds "1", "2" or "4" once a status is chosen. It stays empty until then and is sent as
     * "status".
     */
    String statusID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mdbh_search);
        ButterKnife.bind(this);

        // Both dates start as today's date from GetData.getYYMMDDTime, the same text format the
        // search later sends as startrq and endrq.
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
        setTitle("门店补货查询");
    }

    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.cgmd, R.id.status_bill, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select, this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, this);
                break;
            case R.id.cgmd:
                startActivityForResult(new Intent(this, MDActivity.class), 45);

                break;
            case R.id.status_bill:
                // Each tap builds a new dialog and stores it, so chooseString dismisses the dialog
                // that is currently shown.
                stringDialog = new StringDialog(MDBHSeachActivity.this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int index) {
                        statusBill.setText(string);
                        // A label that matches none of the cases leaves statusID at its previous
                        // value while the text still changes.
                        switch (string) {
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
            case R.id.bt_search:
                // When GetData.compareDate returns false for the two date texts, the search stops
                // with a toast and no request is sent.
                if (!GetData.compareDate(time_start_select.getText().toString(), time_end_select.getText().toString())) {
                    showToast("结束日期不能小于起始日期");
                    return;
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("logid", SPHelper.getInstance().getString("logid"));
                map.put("sysid", SPHelper.getInstance().getString("sysid"));
                map.put("model", "bill.mbillmdbh");
                map.put("type", "20101");
                map.put("fun", "find_list");
                map.put("page", "1");
                map.put("limit", "100");
                map.put("fzflag", "0");
                JSONObject pds = new JSONObject();
                try {
                    // The dates are trimmed but the bill number is sent as typed, so spaces around
                    // it reach the request.
                    pds.put("startrq", time_start_select.getText().toString().trim());
                    pds.put("endrq", time_end_select.getText().toString().trim());
                    pds.put("billno", djbh.getText().toString());
                    pds.put("market", cgddID);
                    pds.put("status", statusID);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map.put("pds", pds.toString());
                showLoading("搜索中...");
                App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jsonObject) throws JSONException {
                        closeLoading();
                        String errCode = jsonObject.getString("errCode");
                        if (errCode.equals("100")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            // Unlike MDBHActivity's own reload, count and sl are passed on without
                            // replacing empty values with "0".
                            List<CgddBeen> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CgddBeen>>() {
                            }.getType());

                            JSONObject sumrow = jsonObject.getJSONObject("sumrow");
                            String count = sumrow.getString("count");
                            String sl = sumrow.getString("sl");

                            // The list is cast to Serializable for the extra. This screen finishes
                            // after starting MDBHActivity, which reads the rows in onNewIntent.
                            Intent intent = new Intent(MDBHSeachActivity.this, MDBHActivity.class);
                            intent.putExtra("cgdd_info", (Serializable) list);
                            intent.putExtra("count", count);
                            intent.putExtra("sl", sl);
                            startActivity(intent);
                            finish();

                        } else {
                            // On a non-"100" errCode this screen stays open with its filters, so
                            // the user can adjust and search again.
                            showToast(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void failed(String error) {
                        closeLoading();
                        showToast("网络请求失败");

                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying code 45 from MDActivity is read. The store's name goes to the
        // label and its id to cgddID for the next search.
        if (requestCode == 45 && resultCode == 45) {
            cgmd.setText(data.getStringExtra("name"));
            cgddID = data.getStringExtra("id");
        }
    }
}
