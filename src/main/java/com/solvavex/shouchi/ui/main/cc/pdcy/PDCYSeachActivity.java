/*
 * Collects filters for a stocktake-difference query and hands them back to the calling screen as a
 * result. onCreate loads the stocktake bill numbers from the server into billnoArray. Tapping the
 * bill field then shows those numbers in a dialog and records the chosen id. Category, supplier
 * and brand are picked in other activities and come back through onActivityResult, each storing a
 * display name and an id. The search button requires a bill to be chosen, then packs every id and
 * text input into the launching intent and finishes with result code 77.
 */
package com.solvavex.shouchi.ui.main.cc.pdcy;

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
import com.solvavex.shouchi.ui.main.cg.gys.GYSActivity;
import com.solvavex.shouchi.ui.main.da.fl.ChooseFLActivity;
import com.solvavex.shouchi.ui.main.da.pp.PPActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PDCYSeachActivity extends BaseActivity {


    @Bind(R.id.pdd)
    TextView pdd;
    @Bind(R.id.sjfw)
    TextView sjfw;
    @Bind(R.id.goods)
    EditText goods;
    @Bind(R.id.lb)
    TextView lb;
    @Bind(R.id.gys)
    TextView gys;
    @Bind(R.id.pp)
    TextView pp;
    @Bind(R.id.ccsl)
    EditText ccsl;
    @Bind(R.id.ccje)
    EditText ccje;
    /**
     * Filled by loadBillno and empty until that request succeeds, so the bill dialog lists nothing
     * before then.
     */
    JSONArray billnoArray = new JSONArray();
    /**
     * An empty id means no filter; only pddid is required by the search button.
     */
    String pddid = "";
    String lbid = "";
    String gysid = "";
    String ppid = "";
    /**
     * "1" matches the first entry of stutasList, which onCreate also shows in sjfw, so the default
     * label and id agree.
     */
    String sjfwid = "1";
    List stutasList = Arrays.asList("差异商品", "全部商品");
    StringDialog stringDialog = null;
    /**
     * Rebuilt from billnoArray on each bill-field tap, in the same order, so a dialog position
     * also indexes billnoArray.
     */
    List noList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pdcy_search);
        ButterKnife.bind(this);
        setTitle("盘点差异查询");
        sjfw.setText("差异商品");
        // Runs once per creation; the result arrives asynchronously in the callback.
        loadBillno();
    }

    private void loadBillno() {

        Map<String, String> map = new HashMap();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "bill.mbillpd");
        map.put("fun", "getpdbillno");
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                // Only errCode "100" counts as success; any other code shows the server's errMsg
                // and leaves the previous billnoArray in place.
                if (jsonObject.getString("errCode").equals("100")) {
                    billnoArray = jsonObject.getJSONArray("result");
                } else {
                    showToast(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void failed(String result_string) {
                closeLoading();
                showToast("网络请求失败");

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker is matched on its request code plus the result code it returns: 11/11 for
        // category, 22/66 for supplier and 33/33 for brand. Any other pair, including a cancelled
        // picker, leaves the current choice unchanged.
        if (requestCode == 11 && resultCode == 11) {
            lb.setText(data.getStringExtra("name"));
            lbid = data.getStringExtra("id");
        } else if (requestCode == 22 && resultCode == 66) {
            gys.setText(data.getStringExtra("name"));
            gysid = data.getStringExtra("id");
        } else if (requestCode == 33 && resultCode == 33) {
            pp.setText(data.getStringExtra("name"));
            ppid = data.getStringExtra("id");
        }
    }

    @OnClick({R.id.pdd, R.id.sjfw, R.id.lb, R.id.gys, R.id.pp, R.id.bt_search})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.pdd:
                // Cleared first so that repeated taps don't append the same numbers again.
                noList.clear();
                for (int i = 0; i < billnoArray.length(); i++) {
                    try {
                        JSONObject jsonObject = billnoArray.getJSONObject(i);
                        noList.add(jsonObject.getString("billno"));
                    } catch (JSONException e) {
                        // An entry that fails to parse is skipped after its stack trace is
                        // printed.
                        e.printStackTrace();
                    }
                }
                stringDialog = new StringDialog(this, "盘点单", R.style.MyDialogStyle, noList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String name, int position) {
                        pdd.setText(name);
                        try {
                            // Reads the id at the same position in billnoArray, relying on noList
                            // having been built in that order.
                            pddid = billnoArray.getJSONObject(position).getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.sjfw:
                stringDialog = new StringDialog(this, "数据范围", R.style.MyDialogStyle, stutasList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String name, int position) {
                        sjfw.setText(name);
                        // Evaluated left to right as (position + 1) + "", so position 0 gives "1"
                        // and position 1 gives "2", not "01" or "11".
                        sjfwid = position + 1 + "";
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.lb:
                intent = new Intent(this, ChooseFLActivity.class);
                // Each picker is opened with "add" set to true.
                intent.putExtra("add", true);
                startActivityForResult(intent, 11);
                break;
            case R.id.gys:
                intent = new Intent(this, GYSActivity.class);
                intent.putExtra("add", true);
                startActivityForResult(intent, 22);
                break;
            case R.id.pp:
                intent = new Intent(this, PPActivity.class);
                intent.putExtra("add", true);
                startActivityForResult(intent, 33);
                break;
            case R.id.bt_search:
                // A bill must be chosen; the other filters may stay empty and are then sent as "".
                if (pddid.isEmpty()) {
                    showToast("请选择盘点单号");
                    break;
                }
                // Reuses the intent that started this activity as the result, so its existing
                // extras travel back along with the filters.
                intent = getIntent();
                intent.putExtra("lb", lbid);
                intent.putExtra("pp", ppid);
                intent.putExtra("gys", gysid);
                intent.putExtra("pddid", pddid);
                intent.putExtra("fw", sjfwid);
                intent.putExtra("ccsl", ccsl.getText().toString());
                intent.putExtra("ccje", ccje.getText().toString());
                intent.putExtra("goods", goods.getText().toString());
                // The caller has to check for result code 77 to receive these extras.
                setResult(77, intent);
                finish();
                break;
        }
    }
}
