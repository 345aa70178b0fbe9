/*
 * Collects filters for wholesale bills: a date range, bill number, market, customer and status. It
 * runs the same find_list query as PFXSActivity with them and hands the hits to PFXSActivity as
 * intent extras, then finishes. The market comes from MDActivity under request code 45 and the
 * customer from KHCXActivity under code 11; both return through onActivityResult and store their
 * ids. The status dialog sets statusID. All three ids start as empty strings and are sent as they
 * are when nothing was picked.
 */
package com.solvavex.shouchi.ui.main.pf.pfxs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.solvavex.shouchi.ui.main.pf.kh.KHCXActivity;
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

public class PFXSSeachActivity extends BaseActivity {
    @Bind(R.id.djbh)
    EditText djbh;
    @Bind(R.id.cgmd)
    TextView cgmd;
    @Bind(R.id.gys)
    TextView gys;
    @Bind(R.id.status_bill)
    TextView statusBill;
    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.gystitle)
    TextView gystitle;

    /**
     * Bill type code from the launching intent; it picks the title and is sent as the query's
     * type.
     */
    String type = "";
    /**
     * The three labels map to status codes 1, 2 and 4 in the dialog callback, the same codes
     * PFXSAdapter turns into labels.
     */
    List stutasList = Arrays.asList("未审核", "审核", "作废");
    StringDialog stringDialog = null;
    /**
     * cgddID holds the market id, gysID the customer id and statusID the status code; each goes
     * into pds as it stands.
     */
    String cgddID = "", gysID = "", statusID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_cgrk_search);
        ButterKnife.bind(this);
        // The layout is shared with another search screen, so its party label is set to 客户 here.
        gystitle.setText("客户");
        type = getIntent().getStringExtra("type");
        //设置搜索栏默认日期为当天
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
        // Any type other than 105, including 205, gets the return-search title.
        if (type.equals("105")) {
            setTitle("批发销售单查询");
        } else {
            setTitle("批发退货单查询");
        }
    }

    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.cgmd, R.id.gys, R.id.status_bill, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                // The date picker gets the TextView itself; the search reads its text, so whatever
                // the picker leaves there is what gets sent.
                ChooseTimeUtil.showTimeView(time_start_select, PFXSSeachActivity.this);

                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, PFXSSeachActivity.this);
                break;
            case R.id.cgmd:
                Intent cgmdIntent = new Intent(this, MDActivity.class);
                // Code 45 is matched in onActivityResult to fill the market name and cgddID.
                startActivityForResult(cgmdIntent, 45);
                break;
            case R.id.gys:
                Intent gysIntent = new Intent(this, KHCXActivity.class);
                // Code 11 is matched in onActivityResult to fill the customer name and gysID.
                startActivityForResult(gysIntent, 11);
                break;
            case R.id.status_bill:
                // A new dialog is built on each click and kept in stringDialog so the callback can
                // dismiss it.
                stringDialog = new StringDialog(this, "选择状态", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String selected, int selecetdIndex) {

                        // The chosen label is shown and mapped to its code; for example 审核 sets
                        // statusID to "2". A label outside the three cases leaves statusID
                        // unchanged.
                        statusBill.setText(selected);
                        switch (selected) {
                            case "未审核":
                                statusID = "1";
                                break;
                            case "审核":
                                statusID = "2";

                                break;
                            case "作废":
                                statusID = "4";


                                break;
                            default:
                                break;

                        }

                        stringDialog.dismiss();

                    }
                });
                stringDialog.show();

                break;
            case R.id.bt_search:
               // When compareDate returns false, only the toast shows and no request is sent.
               boolean pd= GetData.compareDate(time_start_select.getText().toString(),time_end_select
                .getText().toString());
               if (!pd){
                  showToast("结束日期不能小于起始日期");

               }else {
                   HashMap<String, String> map = new HashMap<String, String>();
                   map.put("logid", SPHelper.getInstance().getString("logid"));
                   map.put("sysid", SPHelper.getInstance().getString("sysid"));
                   map.put("model", "bill.mbillpf");
                   map.put("type",type);
                   map.put("fun", "find_list");
                   JSONObject jsonObject = new JSONObject();
                   try {
                       // Both dates are trimmed before sending; the bill number is sent as typed.
                       jsonObject.put("startrq", time_start_select.getText().toString().trim());
                       jsonObject.put("endrq", time_end_select.getText().toString().trim());
                       jsonObject.put("billno", djbh.getText().toString());
                       jsonObject.put("market", cgddID);
                       jsonObject.put("custid", gysID);
                       jsonObject.put("status", statusID);
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
                   map.put("pds", jsonObject.toString());
                   // closeLoading runs in both callbacks, so the indicator never stays open after
                   // a reply or a network failure.
                   showLoading("搜索中...");
                   App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
                       @Override
                       public void success(JSONObject object) throws JSONException {
                           closeLoading();
                           String errCode = object.getString("errCode");
                           JSONArray result = object.getJSONArray(("result"));
                           // Only errCode "100" leads to the result screen; any other code shows
                           // errMsg and keeps this form open.
                           if (errCode.equals("100")) {
                               List<CgddBeen> newList = new Gson().fromJson(result.toString(), new TypeToken<List<CgddBeen>>() {
                               }.getType());


                               JSONObject sumrow = object.getJSONObject("sumrow");
                               String billNumber = sumrow.getString("count");
                               String totalmoney = sumrow.getString("je");

                               Intent intent = new Intent(PFXSSeachActivity.this, PFXSActivity.class);
                               // The cast works because Gson builds an ArrayList for a List type,
                               // and ArrayList is Serializable.
                               intent.putExtra("cgdd_info", (Serializable) newList);
                               // count and je go through unchanged; PFXSActivity.onNewIntent shows
                               // them as they are, without the empty-to-"0" step of its own load.
                               intent.putExtra("count", billNumber);
                               intent.putExtra("je", totalmoney);
                               startActivity(intent);
                               // Finishing removes the form, so Back from the result list does not
                               // return to it.
                               finish();
                           } else {
                               showToast(object.getString("errMsg"));
                           }
                       }

                       @Override
                       public void failed(String message) {
                           closeLoading();
                           showToast("网络请求失败");

                       }
                   });
               }


                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The customer picker returns code 11 both as request and result code, with a JSON string
        // under "info" holding name and id.
        if (requestCode == 11 && resultCode == 11) {
            String jsonObject = data.getStringExtra("info");
            JSONObject jsonObject1 = null;
            try {
                // If parsing fails, gys and gysID stay as they were; if "name" is read but "id" is
                // missing, the label changes while gysID keeps its old value.
                jsonObject1 = new JSONObject(jsonObject);
                gys.setText(jsonObject1.getString("name"));
                gysID = jsonObject1.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // The market picker returns plain "name" and "id" extras, with no JSON to parse.
            if (requestCode == 45 && resultCode == 45) {
                cgmd.setText(data.getStringExtra("name"));
                cgddID = data.getStringExtra("id");

            }
        }
    }
}
