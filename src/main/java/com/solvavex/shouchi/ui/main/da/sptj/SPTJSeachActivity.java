/*
 * Collects criteria for a bill query and posts them as a find_list request. The criteria are a
 * date range, a bill number, two optional item codes and an optional status. On success the result
 * array goes to SPTJActivity and this screen finishes. Both date labels start at
 * GetData.getYYMMDDTime() and are changed through ChooseTimeUtil. The status comes from a
 * two-entry StringDialog whose callback writes its code into statusID, which the search branch
 * reads later.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPTJSeachActivity extends BaseActivity {

    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.djbh)
    EditText djbh;
    @Bind(R.id.sptm)
    EditText sptm;
    @Bind(R.id.spbm)
    EditText spbm;
    @Bind(R.id.status_bill)
    TextView statusBill;

    /**
     * Stays empty until a status is picked. While it is empty, the status key is left out of the
     * request.
     */
    String statusID = "";
    /**
     * A raw List handed to StringDialog. Only its second entry maps to code "2".
     */
    List stutasList = Arrays.asList("未审核", "审核");

    /**
     * Kept in a field so that the chooseString callback can dismiss its own dialog. Each status
     * click replaces it with a new dialog.
     */
    StringDialog stringDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sptj_search);
        ButterKnife.bind(this);

        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());

        setTitle("商品调价单查询");
    }

    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.bt_search, R.id.status_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select, this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, this);
                break;
            case R.id.status_bill:
                stringDialog = new StringDialog(SPTJSeachActivity.this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String data, int flag) {
                        statusBill.setText(data);
                        // Only text equal to the second list entry gives "2". The first entry, or
                        // any other text, gives "1".
                        if (data.equals("审核"))
                            statusID = "2";
                        else statusID = "1";
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.bt_search:
                // When compareDate returns false, a toast is shown and the handler returns before
                // any request is built.
                boolean b = GetData.compareDate(time_start_select.getText().toString(),time_end_select.getText().toString());
                if (!b){
                    showToast("结束日期不能小于起始日期");
                    return;
                }

                Map<String, String> hashMap = new HashMap<>();
                // logid and sysid come from SPHelper storage. model, type and fun select the
                // server operation.
                hashMap.put("logid", SPHelper.getInstance().getString("logid"));
                hashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
                hashMap.put("model", "bill.mpricelsj");
                hashMap.put("type", "305");
                hashMap.put("fun", "find_list");

                // The criteria are sent as the "pds" string. billno is always included, even when
                // empty. num, barcode and status are added only when non-empty, so a blank barcode
                // field leaves the barcode key out entirely.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("startrq", time_start_select.getText().toString().trim());
                    jsonObject.put("endrq", time_end_select.getText().toString().trim());
                    jsonObject.put("billno", djbh.getText().toString().trim());
                    if (spbm.getText().toString().trim().length() != 0)
                        jsonObject.put("num", spbm.getText().toString().trim());
                    if (sptm.getText().toString().trim().length() != 0)
                        jsonObject.put("barcode", sptm.getText().toString().trim());
                    if (statusID.length() != 0)
                        jsonObject.put("status", statusID);
                } catch (JSONException e) {
                    // A JSONException here is only printed. The request still goes out with
                    // whatever keys were added before it.
                    e.printStackTrace();
                }

                hashMap.put("pds", jsonObject.toString());
                showLoading("搜索中...");
                App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject response) throws JSONException {
                        closeLoading();
                        String code = response.getString("errCode");
                        // Only errCode "100" counts as success. The result array is passed on as
                        // the string extra "info", and finish() removes this screen from the back
                        // stack. Any other code shows the server's errMsg.
                        if (code.equals("100")) {
                            JSONArray jsonArray = response.getJSONArray("result");
                            Intent  intent = new Intent(SPTJSeachActivity.this, SPTJActivity.class);
                            intent.putExtra("info", jsonArray.toString());
                            startActivity(intent);
                            finish();
                        } else
                            showToast(response.getString("errMsg"));
                    }

                    @Override
                    public void failed(String error) {
                        // closeLoading runs on both the success and failure paths, so the loading
                        // indicator never outlives the request.
                        closeLoading();
                        showToast("网络请求失败");
                    }
                });
                break;
        }
    }
}
