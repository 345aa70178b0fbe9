/*
 * Collects search filters for orders: a date range, a bill number, a store, a supplier and an
 * order type. It sends them to the server as one find_list request. Store and supplier come back
 * from picker activities through onActivityResult and the type from a list dialog; each choice is
 * kept as an id field that the search step reads. On a success code the result rows are parsed
 * into CgddBeen objects and passed to DDSHActivity along with the summary count and amount, and
 * this screen closes.
 */
package com.solvavex.shouchi.ui.main.cg.ddsh;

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

public class DDSHSeachActivity extends BaseActivity {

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
    @Bind(R.id.statusname)
    TextView statusname;

    /**
     * The order of this list fixes the ddtype codes: the chosen index plus one is sent, so the
     * first entry gives "1" and the third gives "3".
     */
    List stutasList = Arrays.asList("一次性订单", "多次订单", "永续订单");
    /**
     * Kept in a field so the selection callback can dismiss the dialog that called it.
     */
    StringDialog stringDialog=null;

    /**
     * Filled from the store picker's result and sent as "market"; keeps its initial value until a
     * store is picked.
     */
    String cgddID = "";

    /**
     * Supplier id from the GYSActivity result, sent as "supid".
     */
    String gysID = "";

    /**
     * Order-type code set by the dialog, sent as "ddtype".
     */
    String statusID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_cgrk_search);
        ButterKnife.bind(this);
        // Both ends of the range start at today's date, as formatted by GetData.getYYMMDDTime.
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
        setTitle("采购收货查询");
        statusname.setText("订单类型");

    }

    @OnClick({ R.id.cgmd, R.id.gys, R.id.status_bill, R.id.bt_search,R.id.time_end_select,R.id.time_start_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.cgmd://采购门店

                Intent intent = new Intent(this, MDActivity.class);
                // Request code 45 must match the check in onActivityResult, which also expects
                // result code 45 back from the store picker.
                startActivityForResult(intent,45);
                break;
            case R.id.gys:
                Intent intent2 = new Intent(this, GYSActivity.class);
                // The "add" flag is read by GYSActivity; its reply is accepted only with request
                // code 22 and result code 66.
                intent2.putExtra("add",true);
                startActivityForResult(intent2,22);
                break;
            case R.id.status_bill://订单类型
                stringDialog = new StringDialog(this, "选择状态",R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String name, int position) {
                        statusBill.setText(name);
                        // Converts the 0-based dialog position to the 1-based code, so position 1
                        // gives "2".
                        statusID=(position+1)+"";
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.bt_search:
                // The search stops with a toast and sends no request when GetData.compareDate
                // rejects the start/end pair.
                if (!GetData.compareDate(time_start_select.getText().toString(),time_end_select.getText().toString())){
                    showToast("结束日期不能小于起始日期");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                // Session ids are read from SPHelper on each search, so they reflect the stored
                // values at the moment of the tap.
                params.put("logid", SPHelper.getInstance().getString("logid"));
                params.put("sysid", SPHelper.getInstance().getString("sysid"));
                params.put("model", "bill.mbillcgddsh");
                params.put("type", "201");
                params.put("fun", "find_list");
                // Filter values go into one JSON object that is serialized into the "pds"
                // parameter. If a put fails, the exception is logged and the object is sent with
                // only the keys added before it.
                JSONObject objetc = new JSONObject();
                try {
                    objetc.put("startrq", time_start_select.getText().toString().trim());
                    objetc.put("endrq",time_end_select.getText().toString().trim());
                    // The bill number is sent untrimmed, unlike the two dates.
                    objetc.put("billno",djbh.getText().toString());
                    objetc.put("market",cgddID );
                    objetc.put("supid", gysID);
                    objetc.put("ddtype", statusID);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("pds", objetc.toString());

                showLoading("搜索中...");

                App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject response) throws JSONException {//成功
                        // Closing the loading indicator first means it is hidden even if a later
                        // getString or getJSONArray throws.
                        closeLoading();
                        String flag = response.getString("errCode");
                        // Only errCode "100" counts as success; any other value shows the server's
                        // errMsg instead.
                        if (flag.equals("100")) {
                            JSONArray data = response.getJSONArray("result");
                            Gson gson = new Gson();
                            // The TypeToken carries the element type so Gson builds a List of
                            // CgddBeen rather than a list of generic maps.
                            List<CgddBeen> beens = gson.fromJson(data.toString(), new TypeToken<List<CgddBeen>>() {
                            }.getType());


                            JSONObject sumrow = response.getJSONObject("sumrow");
                            String count = sumrow.getString("count");
                            String je = sumrow.getString("je");

                            Intent intent = new Intent(DDSHSeachActivity.this, DDSHActivity.class);
                            // The parsed list is passed whole as a Serializable extra, and finish
                            // removes this screen so going back skips past it.
                            intent.putExtra("cgdd_info", (Serializable) beens);
                            intent.putExtra("count", count);
                            intent.putExtra("je", je);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast(response.getString("errMsg"));
                        }
                    }

                    @Override
                    public void failed(String error) {//失败
                        closeLoading();
                        showToast("网络请求失败");

                    }
                });

                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select,this);
                break;
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select,this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Supplier results are recognised by request code 22 with result code 66, and store
        // results by 45 with 45. Any other combination, including a cancelled picker, changes
        // nothing.
        if (requestCode == 22&resultCode==66){
            gys.setText(data.getStringExtra("name"));
            gysID = data.getStringExtra("id");
        }else if (requestCode == 45&&resultCode==45){
            cgmd.setText(data.getStringExtra("name"));
            cgddID =data.getStringExtra("id");
        }
    }
}
