/*
 * A filter screen for sales report screens. The caller names the target report in the "class"
 * extra. onCreate reads it to hide filter rows, defaults both dates to today and the store to the
 * saved store, and starts an async load of payment types. The user picks a sale type, store,
 * cashier, or payment method. Store and cashier come back through onActivityResult. The search
 * button sends every filter as an Intent extra to the chosen report activity and closes this
 * screen. Filters left untouched go out as empty strings, apart from the dates and the store,
 * which have defaults.
 */
package com.solvavex.shouchi.ui.bb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.StringDialog;
import com.solvavex.shouchi.ui.bb.xs.hzrq.XSRBBActivity;
import com.solvavex.shouchi.ui.bb.xs.symx.XSMXActivity;
import com.solvavex.shouchi.ui.bb.xs.xsxp.SYXPActivity;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cash.sydz.SKFSHZActivity;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.ui.main.da.syy.SYYActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HZSXActivity extends BaseActivity {

    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.djbh)
    EditText djbh;
    @Bind(R.id.xplx)
    TextView xplx;
    @Bind(R.id.l0)
    LinearLayout l0;
    @Bind(R.id.l1)
    LinearLayout l1;
    @Bind(R.id.tv_md)
    TextView tvMd;
    @Bind(R.id.l2)
    LinearLayout l2;
    @Bind(R.id.tv_syy)
    TextView tvSyy;
    @Bind(R.id.l3)
    LinearLayout l3;
    @Bind(R.id.tv_goods)
    EditText tvGoods;
    @Bind(R.id.l4)
    LinearLayout l4;
    @Bind(R.id.tv_fkfs)
    TextView tvFkfs;
    @Bind(R.id.l5)
    LinearLayout l5;
    /**
     * Two choices for the type dialog; the chooser maps the first to "505" and anything else to
     * "506".
     */
    List stutasList = Arrays.asList("销售", "退货");
    StringDialog stringDialog = null;
    /**
     * These ids start empty and are sent as-is when the matching filter is never picked.
     */
    String xplxID = "";
    String mdid = "";
    String syyid = "";
    /**
     * Stays null until getPay gets a response with errCode "100"; the payment-method click handler
     * checks for this.
     */
    JSONArray payArray;
    String fkfsid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hzsx);
        ButterKnife.bind(this);
        setTitle("筛选");
        // Both ends of the range default to the same day, so an untouched search covers just
        // today.
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
        // The caller must supply this extra, because equals is called on it directly.
        String classStr = getIntent().getStringExtra("class");
        // XSRBBActivity keeps only the date range and hides l0 to l5. SKFSHZActivity hides l4 and
        // l5. XSMXActivity hides l2 to l5. Any other value, such as "XSXPActivity", shows every
        // row.
        if (classStr.equals("XSRBBActivity")) {
            l0.setVisibility(View.GONE);
            l1.setVisibility(View.GONE);
            l2.setVisibility(View.GONE);
            l3.setVisibility(View.GONE);
            l4.setVisibility(View.GONE);
            l5.setVisibility(View.GONE);
        } else if (classStr.equals("SKFSHZActivity")) {
            l4.setVisibility(View.GONE);
            l5.setVisibility(View.GONE);
        } else if (classStr.equals("XSMXActivity")){
            l2.setVisibility(View.GONE);
            l3.setVisibility(View.GONE);
            l4.setVisibility(View.GONE);
            l5.setVisibility(View.GONE);
        }

        // The request returns later, so payArray may still be null if the user opens the payment
        // chooser quickly.
        getPay();

        tvMd.setText(SPHelper.getInstance().getString("store_name"));
        // The saved store id is used as the store filter unless the user picks another store.
        mdid = SPHelper.getInstance().getString("STORE_ID");
    }

    @OnClick({R.id.time_start_select, R.id.time_end_select, R.id.bt_search, R.id.xplx, R.id.tv_md, R.id.tv_syy, R.id.tv_fkfs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                ChooseTimeUtil.showTimeView(time_start_select, this);
                break;
            case R.id.time_end_select:
                ChooseTimeUtil.showTimeView(time_end_select, this);
                break;
            case R.id.xplx:
                // The dialog is kept in a field so the callback can dismiss it once a choice is
                // made.
                stringDialog = new StringDialog(this, "选择类型", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int position) {
                        xplx.setText(string);
                        if (string.equals("销售")) {
                            xplxID = "505";
                        } else {
                            xplxID = "506";
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.tv_md:
                // The request codes 45 here and 31 below are the codes onActivityResult checks to
                // tell store results from cashier results.
                startActivityForResult(new Intent(this, MDActivity.class), 45);
                break;
            case R.id.tv_syy:
                startActivityForResult(new Intent(this, SYYActivity.class), 31);
                break;
            case R.id.tv_fkfs:
                // Names are added in payArray order, so a dialog position also indexes the same
                // entry in payArray.
                List<String> strings = new ArrayList<>();
                // payment types may not have loaded yet (request pending or failed)
                if (payArray != null) {
                    for (int i = 0; i < payArray.length(); i++) {
                        try {
                            strings.add(payArray.getJSONObject(i).getString("numname"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                stringDialog = new StringDialog(this, "选择付款方式", R.style.MyDialogStyle, strings, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int position) {
                        tvFkfs.setText(string);
                        try {
                            // For example, choosing the third name gives position 2, and the id is
                            // read from payArray index 2.
                            fkfsid = ((JSONObject) payArray.get(position)).getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.bt_search:
                Class aClass = null;
                // The same "class" extra picks the report; "XSXPActivity" opens SYXPActivity.
                switch (getIntent().getStringExtra("class")) {
                    case "XSRBBActivity":
                        aClass = XSRBBActivity.class;
                        break;
                    case "SKFSHZActivity":
                        aClass = SKFSHZActivity.class;
                        break;
                    case "XSMXActivity":
                        aClass = XSMXActivity.class;
                        break;
                    case "XSXPActivity":
                        aClass = SYXPActivity.class;
                        break;
                }

                Intent intent = new Intent(this, aClass);
                // Dates are passed as the text shown in the pickers, not parsed, so the picker's
                // format reaches the report unchanged.
                intent.putExtra("starTime", time_start_select.getText().toString());
                intent.putExtra("endTime", time_end_select.getText().toString());
                intent.putExtra("no", djbh.getText().toString());
                intent.putExtra("lx", xplxID);
                intent.putExtra("md", mdid);
                intent.putExtra("syy", syyid);
                // Only the goods text is trimmed; the order number in "no" is passed exactly as
                // typed.
                intent.putExtra("goods", tvGoods.getText().toString().trim());
                intent.putExtra("fkfs", fkfsid);
                startActivity(intent);
                // Finishing removes the filter screen, so Back from the report does not return to
                // it.
                finish();
                break;
        }
    }

    /**
     * Posts a request for all payment types to the shared API endpoint, asking for page 1 with a
     * limit of 30. It sends the session sysid and logid from saved preferences and fills payArray
     * on success.
     */
    private void getPay() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("model", "base.mselect");
        hashMap.put("fun", "getpaytype_all");
        hashMap.put("page", "1");
        hashMap.put("limit", "30");
        hashMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        hashMap.put("logid", SPHelper.getInstance().getString("logid"));
        App.getInstance().getHttpClient().post(Api.getApi(), hashMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                // "100" is the success code; any other code shows the server's errMsg and leaves
                // payArray unchanged.
                if (errCode.equals("100")) {
                    payArray = jsonObject.getJSONArray("result");
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String string) {
                // A network failure only shows a toast, so the payment-method dialog opens with no
                // entries.
                showToast("网络请求失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is accepted only when its result code equals the request code; anything else,
        // including a cancel, leaves the current selection unchanged.
        if (requestCode == 45 && resultCode == 45) {
            // The name is only for display; the id is what the search sends as "md" or "syy".
            tvMd.setText(data.getStringExtra("name"));
            mdid = (data.getStringExtra("id"));
        } else if (requestCode == 31 && resultCode == 31) {
            tvSyy.setText(data.getStringExtra("name"));
            syyid = (data.getStringExtra("id"));
        }
    }
}
