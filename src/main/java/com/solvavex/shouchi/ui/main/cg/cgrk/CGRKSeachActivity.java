/*
 * Collects the filters for a bill search and runs it against the server. The date pickers and the
 * status dialog fill their TextViews in place. The store and supplier come back from MDActivity
 * (request 45) and GYSActivity (request 22), and their ids are kept in string fields until search
 * is tapped. Search first checks the date order, then posts a find_list request for model
 * bill.mbillcgrk with the filters packed as a JSON string. On success it opens CGRKActivity with
 * the parsed rows and totals and closes itself. The "type" extra from the launching intent picks
 * the title and is also sent with the request.
 */
package com.solvavex.shouchi.ui.main.cg.cgrk;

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

public class CGRKSeachActivity extends BaseActivity {
    /**
     * Set from the launching intent's "type" extra. "101" selects the inbound title, any other
     * value the return title, and the value is passed on unchanged as the request's type.
     */
    String type="";
    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.djbh)
    EditText djbh;//单据编号
    @Bind(R.id.cgmd)
    TextView cgmd;//仓库门店
    @Bind(R.id.gys)
    TextView gys;//供应商
    @Bind(R.id.status_bill)
    TextView statusBill;//单据状态
    /**
     * These are the dialog labels. The callback switches on the label text, not the position, so
     * each entry must match a case string exactly or statusID is left unchanged.
     */
    List stutasList= Arrays.asList("未审核","审核","作废");
    /**
     * Kept as a field so the anonymous callback can dismiss the dialog it belongs to.
     */
    StringDialog stringDialog=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_cgrk_search);
        ButterKnife.bind(this);
        type=getIntent().getStringExtra("type");
        // Both ends of the range start as today's date, so the default search covers a single day.
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
        if (type.equals("101")){
            setTitle("采购入库单查询");
        }else{
            setTitle("采购退厂单查询");
        }
    }
    /**
     * These ids stay as empty strings until the user makes a choice, and they are sent exactly as
     * held. cgddID is filled from the MDActivity result, even though it goes out under the
     * "market" key.
     */
    String cgddID="";
    String gysID="";
    String statusID="";
    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.cgmd, R.id.gys, R.id.status_bill, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select,this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select,this);
                break;
            case R.id.cgmd:
                // The result is accepted only when both requestCode and resultCode are 45 (see
                // onActivityResult).
                startActivityForResult(new Intent(this,MDActivity.class),45);
                break;
            case R.id.gys:
                Intent intent=new Intent(this, GYSActivity.class);
                intent.putExtra("add",true);
                startActivityForResult(intent,22);
                break;
            case R.id.status_bill:
                stringDialog=new StringDialog(this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int position) {
                        statusBill.setText(string);
                        // Turns the label into the code the server expects. For example, picking
                        // "审核" sets statusID to "2", and "作废" sets it to "4".
                        switch (string){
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
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.bt_search:
                // If compareDate rejects the two date texts, only the toast below is shown and no
                // request is sent.
                if (GetData.compareDate(time_start_select.getText().toString(), time_end_select.getText().toString())) {
                    HashMap<String, String> map = new HashMap<>();
                    // The logid and sysid values are read from shared preferences on each search.
                    map.put("logid", SPHelper.getInstance().getString("logid"));
                    map.put("sysid", SPHelper.getInstance().getString("sysid"));
                    map.put("model", "bill.mbillcgrk");
                    map.put("type",type);//101 采购入库单, 其他 采购退厂单
                    map.put("fun", "find_list");
                    // These filters travel as one JSON string under "pds". The dates are trimmed,
                    // but the bill number is sent as typed.
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("startrq", time_start_select.getText().toString().trim());
                        obj.put("endrq", time_end_select.getText().toString().trim());
                        obj.put("billno", djbh.getText().toString());
                        obj.put("market", cgddID);//仓库id
                        obj.put("supid", gysID);//供应商id
                        obj.put("status", statusID);//状态 1未审核 2审核 4作废
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    map.put("pds", obj.toString());
                    // The loading indicator is closed in both success and failed, so each request
                    // path dismisses it.
                    showLoading("搜索中...");
                    App.getInstance().getHttpClient().post(Api.getApi(),
                            map, null, new HttpClient.MyCallback() {
                                @Override
                                public void success(JSONObject object) throws JSONException {
                                    closeLoading();
                                    String errCode = object.getString("errCode");
                                    // "100" means success. Any other code shows the server's
                                    // errMsg and keeps the form open so the user can retry.
                                    if (errCode.equals("100")) {
                                        JSONArray rowArray = object.getJSONArray("result");
                                        Gson gson = new Gson();
                                        // Gson maps each object in "result" onto a CgddBeen by
                                        // matching JSON keys to field names.
                                        List<CgddBeen> been = gson.fromJson(rowArray.toString(), new TypeToken<List<CgddBeen>>() {
                                        }.getType());
                                        JSONObject sumrow = object.getJSONObject("sumrow");
                                        String count=sumrow.getString("count");
                                        String je=sumrow.getString("je");
                                        Intent intent=new Intent(CGRKSeachActivity.this,CGRKActivity.class);
                                        // The cast works because Gson builds an ArrayList for a
                                        // List type, and ArrayList is Serializable.
                                        intent.putExtra("cgdd_info", (Serializable) been);
                                        intent.putExtra("count",count);
                                        intent.putExtra("je",je);
                                        startActivity(intent);
                                        // Finishing here means the result screen replaces the form
                                        // in the back stack.
                                        finish();
                                    } else {
                                        String errMsg = object.getString("errMsg");
                                        showToast(errMsg);
                                    }
                                }

                                @Override
                                public void failed(String error) {
                                    closeLoading();
                                    showToast("网络请求失败");
                                }
                            });
                } else

                {
                    showToast("结束日期不能小于起始日期");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker is identified by its request code and must also return its own result code,
        // 66 for suppliers and 45 for stores. Both return the display name and the id under "name"
        // and "id".
        if (requestCode==22&&resultCode==66){
            gys.setText(data.getStringExtra("name"));
            gysID=data.getStringExtra("id");
        }else if (requestCode==45&&resultCode==45){
            cgmd.setText(data.getStringExtra("name"));
            cgddID=data.getStringExtra("id");
        }
    }
}
