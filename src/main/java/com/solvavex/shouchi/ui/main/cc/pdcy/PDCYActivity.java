/*
 * Shows stocktake difference lines and their totals. Tapping the search row opens
 * PDCYSeachActivity; when it returns resultCode 77, onActivityResult copies the criteria into
 * fields and calls searchBillfast. That method posts a find_pdccmx query and refills billBeenList
 * with the returned rows. Because the adapter holds the same list object, the list is cleared and
 * refilled in place rather than replaced, and notifyDataSetChanged then redraws it.
 */
package com.solvavex.shouchi.ui.main.cc.pdcy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PDCYActivity extends BaseActivity {
    @Bind(R.id.pd_je)
    TextView pdJe;
    @Bind(R.id.kc_je)
    TextView kcJe;
    @Bind(R.id.cc_je)
    TextView ccJe;
    @Bind(R.id.list_bill)
    RecyclerView listBill;
    PDCYAdapter adapter;
    /**
     * This exact list instance is given to the adapter, so it must be mutated in place; assigning
     * a new list would leave the adapter showing stale rows.
     */
    List<JSONObject> billBeenList = new ArrayList<>();

    /**
     * These hold the criteria from the last accepted search and are overwritten together on the
     * next one.
     */
    String pdid;
    String only_cc;
    String filter;
    String catid;
    String supid;
    String brandid;
    String ccsl;
    String ccje;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pdcy);
        ButterKnife.bind(this);
        setTitle("盘点差异");
        listBill.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PDCYAdapter(billBeenList, this);
        listBill.setAdapter(adapter);
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(this, PDCYSeachActivity.class);
                // Request code 1 pairs with the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 77) {
            // The extra keys here ("pddid", "fw", "goods", "lb", "gys", "pp") differ from the JSON
            // names they are later sent under.
            pdid = data.getStringExtra("pddid");
            only_cc = data.getStringExtra("fw");
            filter = data.getStringExtra("goods");
            catid = data.getStringExtra("lb");
            supid = data.getStringExtra("gys");
            brandid = data.getStringExtra("pp");
            ccsl = data.getStringExtra("ccsl");
            ccje = data.getStringExtra("ccje");
            searchBillfast();
        }
    }

    private void searchBillfast() {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "report.Mpd");
        // Only the first page of at most 50 rows is requested, and nothing here asks for further
        // pages.
        params.put("page", "1");
        params.put("limit", "50");
        params.put("fun", "find_pdccmx");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pdid", pdid);
            jsonObject.put("only_cc", only_cc);
            jsonObject.put("filter", filter);
            jsonObject.put("catid", catid);
            jsonObject.put("supid", supid);
            jsonObject.put("brandid", brandid);
            jsonObject.put("ccsl", ccsl);
            jsonObject.put("ccje", ccje);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                if (errCode.equals("100")) {
                    JSONArray result = jsonObject.getJSONArray("result");
                    // Clearing first makes each search replace the earlier rows instead of
                    // appending to them.
                    billBeenList.clear();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject object = result.getJSONObject(i);
                        billBeenList.add(object);
                    }
                    // The adapter redraws only after the loop ends, so it is notified once per
                    // search rather than once per row.
                    adapter.notifyDataSetChanged();
                    JSONObject sumrow = jsonObject.getJSONObject("sumrow");
                    // The three totals come from sumrow, not from adding up the rows shown.
                    pdJe.setText(sumrow.getString("pdje"));
                    kcJe.setText(sumrow.getString("kcje"));
                    ccJe.setText(sumrow.getString("ccje"));
                } else {
                    // On a non-success errCode, the previous rows and totals stay on screen.
                    showToast(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void failed(String e) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }
}
