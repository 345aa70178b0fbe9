/*
 * Collects search criteria for count-sheet bills, posts them as a find_list query and hands the
 * parsed result list to StorePDLRActivity. onCreate binds the views and fills both date fields
 * from GetData.getYYMMDDTime. onViewClicked dispatches by view id to a date picker, a store picker
 * started for result, a status dialog or the search request. The store and status choices are kept
 * in mdID and statusID, which the search reads, so both stay empty strings unless the user picks
 * them.
 */
package com.solvavex.shouchi.ui.main.cc.pdlr;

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

public class StorePDLRSeachActivity extends BaseActivity {

    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.djbh)
    EditText djbh;
    @Bind(R.id.md)
    TextView md;
    @Bind(R.id.status_bill)
    TextView statusBill;


    String type1 = "";
    /**
     * These are the dialog choices: picking the second entry sets status id "2", and any other
     * value sets "1" in the callback below.
     */
    List stutasList = Arrays.asList("未审核", "审核");
    /**
     * Held as a field so the selection callback can dismiss the same dialog it was created with.
     */
    StringDialog stringDialog = null;
    /**
     * Both ids start as empty strings and are sent unchanged in the query, so an untouched filter
     * goes out as "".
     */
    String mdID = "";
    String statusID = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pdrl_search);
        ButterKnife.bind(this);
        setTitle("盘点单查询");
        type1 = getIntent().getStringExtra("type1");
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());

    }


    /**
     * Every clickable view shares this handler; the switch picks the action by id, and an id not
     * listed does nothing.
     */
    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.bt_search,R.id.status_bill, R.id.md})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select, this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, this);
                break;
            case R.id.md:
                // Request code 45 must match the check in onActivityResult, which also requires
                // result code 45 from the store screen.
                Intent GYSintent = new Intent(this, MDActivity.class);
                GYSintent.putExtra("title", "门店");
                startActivityForResult(GYSintent, 45);
                break;

            case R.id.status_bill:
                stringDialog = new StringDialog(this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String value, int id) {
                        statusBill.setText(value);
                        // Any value other than the second choice, including the first, gives "1".
                        if (value.equals("审核")) {
                            statusID = "2";
                        } else {
                            statusID = "1";
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;

            case R.id.bt_search:
                // Dates are compared as the text currently shown; when compareDate returns false
                // for the start/end pair, the search stops here with a toast and no request is
                // sent.
                if (!GetData.compareDate(time_start_select.getText().toString(), time_end_select.getText().toString())) {
                    showToast("结束日期不能小于起始日期");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("logid", SPHelper.getInstance().getString("logid"));
                params.put("sysid", SPHelper.getInstance().getString("sysid"));
                params.put("model", "bill.mbillpd");
                params.put("type", "108");
                params.put("fun", "find_list");
                params.put("fzflag", "0");
                // Only the first page of at most 100 rows is requested, so a range with 150
                // matches passes just 100 on to the result screen.
                params.put("page", "1");
                params.put("limit", "100");

                // The filters travel as one JSON object string in the "pds" parameter. A
                // JSONException while filling it is only printed, and the request still goes out
                // with whatever keys were already set.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("startrq", time_start_select.getText().toString().trim());
                    jsonObject.put("endrq", time_end_select.getText().toString().trim());
                    jsonObject.put("billno", djbh.getText().toString());
                    jsonObject.put("market", mdID);
                    jsonObject.put("num", "");
                    jsonObject.put("barcode", "");
                    jsonObject.put("status", statusID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("pds", jsonObject.toString());
                showLoading("搜索中...");
                App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject json) throws IOException, JSONException {
                        // The loading indicator closes before the errCode check, so it goes away
                        // on both the success and the server-error paths.
                        closeLoading();

                        String errCode = json.getString("errCode");

                        // Only errCode "100" counts as success; any other code shows the server's
                        // errMsg and stays on this screen.
                        if (errCode.equals("100")) {
                            JSONArray result = json.getJSONArray("result");
                            Gson gson = new Gson();
                            List<CgddBeen> billBeenList = gson.fromJson(result.toString(), new TypeToken<List<CgddBeen>>() {
                            }.getType());
                            Intent aintent = new Intent(StorePDLRSeachActivity.this, StorePDLRActivity.class);

                            // The list is passed as a Serializable extra, which needs the list and
                            // every CgddBeen in it to serialize. finish then closes the search
                            // screen, so going back from the results skips it.
                            aintent.putExtra("cgdd_info", (Serializable) billBeenList);
                            startActivity(aintent);
                            finish();
                        } else {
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
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 45. The returned name is shown in the md field, and the id is kept in
        // mdID as the market filter for the next search.
        if (requestCode == 45 && resultCode == 45) {
            md.setText(data.getStringExtra("name"));
            mdID = data.getStringExtra("id");

        }
    }
}
