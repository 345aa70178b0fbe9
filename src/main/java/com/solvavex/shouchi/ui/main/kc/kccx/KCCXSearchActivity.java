/*
 * Advanced stock search form: four picker screens supply category, brand, market and supplier ids,
 * and four text inputs supply the barcode, num, name and pym filters. Each picker is started for a
 * result with its own request code. onActivityResult then writes the chosen name to the picker's
 * TextView and the chosen id to a field. The search button posts all eight filters to the same
 * report function that KCCXActivity uses. It hands the returned rows and sumrow to KCCXActivity
 * through intent extras instead of showing them here.
 */
package com.solvavex.shouchi.ui.main.kc.kccx;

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
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cg.gys.GYSActivity;
import com.solvavex.shouchi.ui.main.da.fl.ChooseFLActivity;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.ui.main.da.pp.PPActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KCCXSearchActivity extends BaseActivity {

    @Bind(R.id.tv_fl)
    TextView tvFl;
    @Bind(R.id.tv_pp)
    TextView tvPp;
    @Bind(R.id.tv_md)
    TextView tvMd;
    @Bind(R.id.tv_gys)
    TextView tvGys;
    @Bind(R.id.bm)
    EditText bm;
    @Bind(R.id.tm)
    EditText tm;
    @Bind(R.id.mc)
    EditText mc;
    @Bind(R.id.zjm)
    EditText zjm;
    /**
     * These fields hold the ids picked in onActivityResult. They start empty, so a filter that was
     * never picked is sent as an empty string.
     */
    String flid = "";
    String ppid = "";
    String mdid = "";
    String gysid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kccx_search);
        ButterKnife.bind(this);
        setTitle("高级查询");
    }

    @OnClick({R.id.tv_fl, R.id.tv_pp, R.id.tv_md, R.id.tv_gys, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The request codes 11, 33, 45 and 22 must match the checks in onActivityResult. The
            // add extra goes to the category, brand and supplier pickers but not to MDActivity.
            case R.id.tv_fl:

                Intent intent = new Intent(KCCXSearchActivity.this, ChooseFLActivity.class);
                intent.putExtra("add", true);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_pp:
                Intent intent1 = new Intent(KCCXSearchActivity.this, PPActivity.class);
                intent1.putExtra("add", true);
                startActivityForResult(intent1, 33);

                break;
            case R.id.tv_md:
                Intent intent4 = new Intent(KCCXSearchActivity.this, MDActivity.class);
                startActivityForResult(intent4, 45);
                break;
            case R.id.tv_gys:
                Intent intent3 = new Intent(KCCXSearchActivity.this, GYSActivity.class);
                intent3.putExtra("add", true);
                startActivityForResult(intent3, 22);
                break;
            case R.id.bt_search:
                searchBill();


                break;
        }
    }

    /**
     * Unlike KCCXActivity.searchBill, this query sets no page or limit and puts no type into pds.
     * For example, with only category id 7 picked and every input blank, pds holds catid "7" and
     * empty strings for the other seven keys.
     */
    private void searchBill() {
        HashMap<String, String> params = new HashMap<>();
        SPHelper spHelper = SPHelper.getInstance();
        params.put("logid", spHelper.getString("logid"));
        params.put("sysid", spHelper.getString("sysid"));
        params.put("model", "report.mkcbb");
        params.put("fun", "find_spkchz");
        JSONObject jsonObject = new JSONObject();
        try {


            jsonObject.put("catid", flid);
            jsonObject.put("market", mdid);
            jsonObject.put("supid", gysid);
            jsonObject.put("brandid", ppid);
            jsonObject.put("barcode", tm.getText().toString().trim());
            jsonObject.put("num", bm.getText().toString().trim());
            jsonObject.put("name", mc.getText().toString().trim());
            jsonObject.put("pym", zjm.getText().toString().trim());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());
        showLoading("搜索中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();

                JSONArray result = jsonObject.getJSONArray("result");

                JSONObject sumrow = jsonObject.getJSONObject("sumrow");

                // The row array and sumrow travel as JSON strings under cgdd_info and count, the
                // two keys that KCCXActivity.onNewIntent parses.
                Intent intent = new Intent(KCCXSearchActivity.this, KCCXActivity.class);

                intent.putExtra("cgdd_info", result.toString())
                        .putExtra("count", sumrow.toString());

                startActivity(intent);


            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });

    }


    /**
     * Each picker answers with its own result code (11, 66, 33 or 45), paired with its request
     * code. Any other pair, including a cancelled pick, leaves the current selection unchanged. A
     * repeated pick overwrites the earlier name and id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 11 && resultCode == 11) {
            String name = data.getStringExtra("name");
            tvFl.setText(name);
            flid = data.getStringExtra("id");

        } else if (requestCode == 22 && resultCode == 66) {

            String name = data.getStringExtra("name");
            tvGys.setText(name);
            gysid = data.getStringExtra("id");

        } else if (requestCode == 33 && resultCode == 33) {

            String name = data.getStringExtra("name");
            tvPp.setText(name);
            ppid = data.getStringExtra("id");

        } else if (requestCode == 45 && resultCode == 45) {
            String name = data.getStringExtra("name");
            tvMd.setText(name);
            mdid = data.getStringExtra("id");

        }

    }
}
