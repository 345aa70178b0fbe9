/*
 * Collects filters for a transfer bill search and posts them as one query: a date range, a bill
 * number, source and destination stores, and a status. Both dates start as today. Each store is
 * picked in MDActivity and returned through onActivityResult, and the status is picked in a
 * StringDialog; each pick stores an id in cgddID, gysID or statusID. On search the dates are
 * checked and the filters are packed as JSON into the "pds" parameter. A successful reply is
 * parsed into BillBeen items and handed to DBCKActivity, and then this screen closes.
 */
package com.solvavex.shouchi.ui.main.cc.dbck;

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
import com.solvavex.shouchi.ui.main.cc.dbsq.BillBeen;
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

/**
 * 描述：调拨单查询界面
 */
public class DBCKSeachActivity extends BaseActivity {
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
     * Read from the launching intent. "10701" selects the outbound title and any other value, null
     * included, selects the inbound title; the value is sent unchanged as the type1 request
     * parameter.
     */
    String type1 = "";

    /**
     * chooseString maps a status by its label text, not its position, so this list only sets the
     * order the dialog shows.
     */
    List stutasList = Arrays.asList("未审核", "发货审核", "收货审核", "作废");
    StringDialog stringDialog = null;

    /**
     * cgddID holds the source (outmarket) store id and gysID the destination (inmarket) store id.
     * All three ids start empty, so a search with nothing picked sends empty strings for those
     * filters.
     */
    String cgddID = "";
    String gysID = "";
    String statusID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_dbck_search);
        ButterKnife.bind(this);
        // If the extra is absent, type1 is null; comparing from the literal side keeps this from
        // throwing and falls through to the inbound title.
        type1 = getIntent().getStringExtra("type1");
        if ("10701".equals(type1)) {
            setTitle("调拨出库单查询");
        } else {
            setTitle("调拨入库单查询");
        }

        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());


    }


    @OnClick({R.id.time_end_select, R.id.time_start_select, R.id.cgmd, R.id.gys, R.id.status_bill, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, this);
                break;
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select, this);

                break;
            case R.id.bt_search:
                // When GetData.compareDate rejects the start/end pair, a toast is shown and no
                // request is sent.
                if (!GetData.compareDate(time_start_select.getText().toString(), time_end_select.getText().toString())) {
                    showToast("结束日期不能小于起始日期");
                    return;
                }

                HashMap<String, String> params = new HashMap<>();
                // logid and sysid come from SPHelper storage and identify the session; model, type
                // and fun pick the server-side listing call.
                params.put("logid", SPHelper.getInstance().getString("logid"));
                params.put("sysid", SPHelper.getInstance().getString("sysid"));
                params.put("model", "bill.Mbilldb");
                params.put("type", "107");
                params.put("fun", "find_list");
                params.put("type1", type1);


                JSONObject jsonObject = new JSONObject();
                try {
                    // Dates are trimmed but the bill number is sent as typed; num and barcode are
                    // always sent as empty strings.
                    jsonObject.put("startrq", time_start_select.getText().toString().trim());
                    jsonObject.put("endrq", time_end_select.getText().toString().trim());
                    jsonObject.put("billno", djbh.getText().toString());
                    jsonObject.put("outmarket", cgddID);
                    jsonObject.put("inmarket", gysID);
                    jsonObject.put("num", "");
                    jsonObject.put("barcode", "");
                    jsonObject.put("status", statusID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("pds", jsonObject.toString());


                showLoading("搜索中...");
                // Both callback paths call closeLoading first, so the loading indicator goes away
                // whether the request succeeds or fails.
                App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject result) throws IOException, JSONException {

                        closeLoading();
                        String errCode = result.getString("errCode");

                        // Only errCode "100" counts as success; any other code shows the server's
                        // errMsg and the user stays on this screen.
                        if (errCode.equals("100")) {
                            JSONArray resultArray = result.getJSONArray("result");


                            Gson gson = new Gson();
                            java.lang.reflect.Type type = new TypeToken<List<BillBeen>>() {
                            }.getType();

                            // Gson builds the list from the TypeToken; Gson's default List type is
                            // ArrayList, which is what makes the Serializable cast below valid.
                            List cgddInfoList = gson.fromJson(resultArray.toString(), type);

                            // The totals row's count and je are read as strings and passed on
                            // unchanged as extras.
                            JSONObject sumrow = result.getJSONObject("sumrow");
                            String count = sumrow.getString("count");
                            String je = sumrow.getString("je");

                            Intent intent = new Intent(DBCKSeachActivity.this, DBCKActivity.class);
                            intent.putExtra("cgdd_info", (Serializable) cgddInfoList);
                            intent.putExtra("count", count);
                            intent.putExtra("je", je);
                            startActivity(intent);
                            // Finishing here means that leaving DBCKActivity does not return to
                            // this search form.
                            finish();

                        } else {
                            showToast(result.getString("errMsg"));
                        }

                    }

                    @Override
                    public void failed(String error) {
                        closeLoading();
                        showToast("网络请求失败");
                    }
                });
                break;
            case R.id.cgmd:
                Intent intent = new Intent(this, MDActivity.class);
                intent.putExtra("title", "调出门店");
                // Request codes 45 (source store) and 46 (destination store) tell onActivityResult
                // which field the picked store fills.
                startActivityForResult(intent, 45);
                break;
            case R.id.gys:
                intent = new Intent(this, MDActivity.class);
                intent.putExtra("title", "调入门店");
                startActivityForResult(intent, 46);
                break;
            case R.id.status_bill:
                // The picked label is shown in statusBill and mapped to a code by its position in
                // stutasList: for example "收货审核" gives statusID "3". A label outside the list
                // would leave statusID unchanged.
                stringDialog = new StringDialog(this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String name, int ID) {

                        statusBill.setText(name);
                        switch (name) {
                            case "未审核":
                                statusID = "1";
                                break;
                            case "发货审核":
                                statusID = "2";
                                break;
                            case "收货审核":
                                statusID = "3";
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
        // Both branches accept only resultCode 45, and data is then read without a null check.
        if (requestCode == 45 && resultCode == 45) {
            cgmd.setText(data.getStringExtra("name"));
            cgddID = data.getStringExtra("id");
        } else if (requestCode == 46 && resultCode == 45) {
            gys.setText(data.getStringExtra("name"));
            gysID = data.getStringExtra("id");
        }
    }


}
