/*
 * Lets the user set filters for warehouse tasks and runs the search. onCreate picks one of three
 * modes from the "fun" extra, onViewClicked edits the filters or sends the query, and
 * onActivityResult takes the store chosen in MDActivity. The filter values live in fields shared
 * by these methods. cgddID, statusID and type hold the codes sent to the server, while the text
 * views show their labels. A successful reply is passed whole to the next screen, chosen by mode,
 * and this screen closes.
 */
package com.solvavex.shouchi.ui.main.ckgl.dlrw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.ckgl.rwcx.RWCXActivity;
import com.solvavex.shouchi.ui.main.ckgl.ylrw.YLRWActivity;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DLRWSeachActivity extends BaseActivity {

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
    @Bind(R.id.lx)
    TextView lx;
    /**
     * fun is sent unchanged as the server function and also decides the title, the acceptstatus
     * filter and the result screen.
     */
    String fun = "";
    /**
     * Task type code, "1001" or "1002"; it stays empty until the intent or the lx dialog sets it.
     */
    String type = "";
    List stutasList = Arrays.asList("未完成", "完成");
    List lxList = Arrays.asList("上架", "拣货");
    /**
     * Held in a field so the dialog's own callback can dismiss it; each click on status_bill or lx
     * replaces it.
     */
    StringDialog stringDialog = null;
    String cgddID = "";
    /**
     * Empty means no status filter is sent.
     */
    String statusID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_dlrw_search);
        ButterKnife.bind(this);

        fun = getIntent().getStringExtra("fun");
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
        // Any fun other than these two values is treated as a typed task search, which needs the
        // "type" extra and locks the type picker.
        if (fun.equals("find_alllist")) {
            setTitle("已领任务查询");
        } else if (fun.equals("find_unAcceptlist")) {

            setTitle("待领任务查询");

        } else {
            type = getIntent().getStringExtra("type");
            //1001 上架，1002 拣货
            if (type.equals("1001")) {
                lx.setText("上架任务");
                setTitle("上架任务查询");
            } else {
                lx.setText("拣货任务");
                setTitle("拣货任务查询");
            }
            lx.setEnabled(false);
        }
        // The store filter starts from the saved store; onActivityResult can replace both label
        // and id.
        cgmd.setText(SPHelper.getInstance().getString("store_name"));
        cgddID = SPHelper.getInstance().getString("STORE_ID");
    }

    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.status_bill, R.id.bt_search,R.id.cgmd,R.id.lx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select, this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, this);
                break;
            case R.id.cgmd:
                // Request code 45 must match the check in onActivityResult.
                startActivityForResult(new Intent(this, MDActivity.class), 45);
                break;
            case R.id.status_bill:
                stringDialog = new StringDialog(this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String content, int position) {
                        statusBill.setText(content);
                        // Any choice other than 完成 maps to "1", so 未完成 gives status 1 and 完成 gives
                        // 2.
                        if (content.equals("完成")) {
                            statusID = "2";
                        } else {
                            statusID = "1";
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.lx:
                stringDialog = new StringDialog(this, "选择类型", R.style.MyDialogStyle, lxList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String content, int position) {
                        lx.setText(content);
                        if (content.equals("上架")) {
                            type = "1001";
                        } else {
                            type = "1002";
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.bt_search:
                // compareDate gets the two dates as shown; on false the search stops before any
                // request is sent.
                boolean result = GetData.compareDate(time_start_select.getText().toString(), time_end_select.getText().toString());
                if (!result) {
                    showToast("结束日期不能小于起始日期");
                    return;
                }
                HashMap<String, String> pd = new HashMap<>();
                pd.put("logid", SPHelper.getInstance().getString("logid"));
                pd.put("sysid", SPHelper.getInstance().getString("sysid"));
                pd.put("model", "warehousebill.Mbillwarehouse");
                pd.put("fun", fun);
                // Only the first 100 matching tasks are requested.
                pd.put("page", "1");
                pd.put("limit", "100");
                JSONObject data = new JSONObject();

                try {
                    data.put("startrq", time_start_select.getText().toString().trim());
                    data.put("endrq", time_end_select.getText().toString().trim());
                    // Optional filters are added only when non-empty, so a blank bill number,
                    // store id or status is left out of the query.
                    if (djbh.getText().toString().trim().length() != 0) {
                        data.put("billno", djbh.getText().toString().trim());
                    }
                    if (cgddID.length() != 0) {
                        data.put("market", cgddID);
                    }
                    if (statusID.length() != 0) {
                        data.put("status", statusID);
                    }
                    // type is always sent. It is an empty string in the two modes where the intent
                    // gives none and lx was not used.
                    data.put("type", type);
                    if (fun.equals("find_alllist")) {
                        data.put("acceptstatus", "2");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The filters travel as one JSON string under the pds key.
                pd.put("pds", data.toString());

                showLoading("搜索中...");
                App.getInstance().getHttpClient().post(Api.getApi(), pd, null,new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject response) throws JSONException {
                        closeLoading();
                        // errCode "100" counts as success; any other code shows the server's
                        // errMsg and keeps this screen open.
                        if (response.getString("errCode").equals("100")) {
                            Intent intent = null;
                            if (fun.equals("find_alllist")) {
                                intent = new Intent(DLRWSeachActivity.this, RWCXActivity.class);
                            } else if (fun.equals("find_unAcceptlist")){
                                intent = new Intent(DLRWSeachActivity.this, DLRWActivity.class);
                            }else{
                                intent = new Intent(DLRWSeachActivity.this, YLRWActivity.class);
                            }
                            // The whole response goes to the next screen as text, which must parse
                            // it again. finish then removes this search screen from the back
                            // stack.
                            intent.putExtra("info", response.toString());
                            startActivity(intent);
                            finish();
                        } else {
                            showToast(response.getString("errMsg"));
                        }
                    }

                    @Override
                    public void failed(String info) {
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
        // Both codes must be 45. A result with another code, such as a back press that returns
        // RESULT_CANCELED, leaves the store filter unchanged.
        if (requestCode == 45) {
            if (resultCode == 45) {
                cgmd.setText(data.getStringExtra("name"));
                cgddID = data.getStringExtra("id");
            }
        }
    }
}
