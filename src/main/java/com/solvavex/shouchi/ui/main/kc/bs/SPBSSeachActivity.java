/*
 * Collects a date range, bill number, store and status to search loss or overflow bills of the
 * given type, then hands the results to SPBSActivity. onViewClicked can open a date picker for
 * either date field or a status dialog that stores a code in statusID. It can also open the store
 * picker MDActivity, whose pick onActivityResult stores in gysID. The search button checks the
 * date order and posts the same find_list request that SPBSActivity uses, with these filters
 * filled in. On success it starts SPBSActivity with the rows, count and total as extras and then
 * closes itself.
 */
package com.solvavex.shouchi.ui.main.kc.bs;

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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPBSSeachActivity extends BaseActivity {

    //商品报损与商品报溢 传递 类型：103是报损，其他为报溢
    String type = "";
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
     * These are the dialog labels. chooseString maps these exact strings to codes 1, 2 and 4, the
     * same codes SPBSAdapter turns into badges.
     */
    List<String> stutasList = Arrays.asList("未审核", "审核", "作废");

    StringDialog stringDialog = null;
    /**
     * Both start empty, so an untouched store or status is sent as "" in pds, the same as in
     * SPBSActivity's own query.
     */
    String gysID = "", statusID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pd_search);
        ButterKnife.bind(this);
        // A missing type extra makes type null, and equals would then throw.
        type = getIntent().getStringExtra("type");
        //商品报损：type:103  否则为商品报溢
        if (type.equals("103")) {
            setTitle("商品报损单查询");
        } else {
            setTitle("商品报溢单查询");
        }
        // Both fields start with the same GetData.getYYMMDDTime value, so start and end are equal
        // until the user picks other dates.
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
    }


    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.bt_search, R.id.gys, R.id.status_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, this);
                break;
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select, this);
                break;
            case R.id.status_bill:
                // A new dialog is built on each tap. The field keeps a reference to it so the
                // callback can dismiss it.
                stringDialog = new StringDialog(this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String s, int options2) {
                        statusBill.setText(s);
                        switch (s) {
                            case "未审核":
                                statusID = "1";
                                break;
                            case "审核":
                                statusID = "2";
                                break;
                            case "作废":
                                statusID = "4";
                                break;
                            // A label outside the three known ones keeps the previous statusID.
                            default:
                                break;
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.gys:
                Intent intent = new Intent(this, MDActivity.class);
                intent.putExtra("title", "补货门店");
                // Request code 45 must match the check in onActivityResult, which also requires
                // result code 45.
                startActivityForResult(intent, 45);
                break;
            case R.id.bt_search:
                // When compareDate returns false, a toast is shown and no request is sent.
                if (!GetData.compareDate(time_start_select.getText().toString(), time_end_select.getText().toString())) {
                    showToast("结束日期不能小于起始日期");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("logid", SPHelper.getInstance().getString("logid"));
                params.put("sysid", SPHelper.getInstance().getString("sysid"));
                params.put("model", "bill.mbillsy");
                params.put("type", type);
                params.put("fun", "find_list");

                JSONObject pds = new JSONObject();
                try {
                    pds.put("startrq", time_start_select.getText().toString().trim());
                    pds.put("endrq", time_end_select.getText().toString().trim());
                    // The bill number is sent untrimmed, unlike the two dates.
                    pds.put("billno", djbh.getText().toString());
                    pds.put("market", gysID);
                    pds.put("num", "");
                    pds.put("barcode", "");
                    pds.put("status", statusID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("pds", pds.toString());
                showLoading("搜索中...");
                // Both callbacks close the loading indicator first, whatever the outcome.
                App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jsonObject) throws JSONException {
                        closeLoading();
                        String errCode = jsonObject.getString("errCode");
                        if (errCode.equals("100")) {
                            JSONArray result = jsonObject.getJSONArray("result");
                            List<CgddBeen> list = new Gson().fromJson(result.toString(), new TypeToken<List<CgddBeen>>() {
                            }.getType());
                            JSONObject sumrow = jsonObject.getJSONObject("sumrow");
                            // Unlike SPBSActivity.searchBillfast, an empty count or je is passed
                            // on as is. SPBSActivity shows these values only when the list is not
                            // empty and writes "0" otherwise.
                            String djgs = sumrow.getString("count");//单据个数
                            String jezj = sumrow.getString("je");//金额总计

                            Intent intent = new Intent(SPBSSeachActivity.this, SPBSActivity.class);
                            // The list is cast to Serializable to fit into the extra, and
                            // SPBSActivity reads it back under the same key in onNewIntent.
                            intent.putExtra("cgdd_info", (Serializable) list);
                            intent.putExtra("count", djgs);
                            intent.putExtra("je", jezj);
                            startActivity(intent);
                            // finish closes the search screen after handing off, so going back
                            // does not return to it.
                            finish();
                        } else {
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
        // data is used without a null check, so a result with code 45 must carry an intent with
        // name and id extras.
        if (requestCode == 45 && resultCode == 45) {
            gys.setText(data.getStringExtra("name"));
            gysID = data.getStringExtra("id");
        }
    }
}
