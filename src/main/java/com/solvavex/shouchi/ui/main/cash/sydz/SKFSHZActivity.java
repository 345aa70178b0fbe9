/*
 * Shows a cashier summary report: one row per cashier with sales, return and total amounts, plus
 * overall totals. The query state lives in the date range, bill number, type, store and cashier
 * fields. Tab picks change only the dates, while a new intent delivered to this activity replaces
 * all six. Either way searchBillfast posts the query, refills billBeenList from result and the
 * totals from sumrow, and notifies SKFSHZdapter. Tapping a row opens SYXPActivity for that row's
 * syyid over the same date range.
 */
package com.solvavex.shouchi.ui.main.cash.sydz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.bb.HZSXActivity;
import com.solvavex.shouchi.ui.bb.xs.xsxp.SYXPActivity;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SKFSHZActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.total_je)
    TextView totalJe;
    @Bind(R.id.total_tje)
    TextView totalTje;
    @Bind(R.id.total_hj)
    TextView totalHj;
    @Bind(R.id.list_bill)
    ListView listBill;

    /**
     * Shared with the adapter; searchBillfast clears and refills it in place, so the adapter's
     * reference stays current.
     */
    List billBeenList = new ArrayList<>();

    /**
     * Both dates start as GetData.getAnyTime(0), the same range the first tab requests.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    String type = "";
    String billno = "";
    String mdid = "";
    String syyid = "";

    SKFSHZdapter storeBHAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_xshz);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Every filter field is overwritten, so an extra the new intent lacks becomes null rather
        // than keeping its previous value.
        startrq = intent.getStringExtra("starTime");
        endrq = intent.getStringExtra("endTime");
        billno = intent.getStringExtra("no");
        type = intent.getStringExtra("lx");
        mdid = intent.getStringExtra("md");
        syyid = intent.getStringExtra("syy");

        searchBillfast();
    }


    private void init() {
        String[] strings = {"今天", "昨天", "近三天", "本月"};
        // Tabs are added before any listener exists, so the first tab becoming selected here fires
        // no query.
        for (int i = 0; i < strings.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }

        for (int i = 0; i < strings.length; i++) {
            tablayout.getTabAt(i).setText(strings[i]);
        }

        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab 1 uses offset 1 for both ends, tab 2 spans offset 3 through offset 0, and
                // tab 3 runs from GetData.getFirstDate to offset 0.
                switch (tab.getPosition()) {
                    case 0:
                        startrq = GetData.getAnyTime(0);
                        endrq = GetData.getAnyTime(0);
                        searchBillfast();
                        break;
                    case 1:
                        startrq = GetData.getAnyTime(1);
                        endrq = GetData.getAnyTime(1);
                        searchBillfast();
                        break;
                    case 2:
                        startrq = GetData.getAnyTime(3);
                        endrq = GetData.getAnyTime(0);
                        searchBillfast();
                        break;
                    case 3:
                        startrq = GetData.getFirstDate();
                        endrq = GetData.getAnyTime(0);
                        searchBillfast();

                        break;
                }

            }

            // Tapping the tab that is already selected does not re-run the query.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        storeBHAdapter = new SKFSHZdapter(billBeenList, this);
        listBill.setAdapter(storeBHAdapter);

        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SKFSHZActivity.this,SYXPActivity.class);
                intent.putExtra("starTime",startrq);
                intent.putExtra("endTime",endrq);
                // position indexes billBeenList directly, the same element the adapter's getItem
                // returns for that row.
                JSONObject jsonObject = (JSONObject) billBeenList.get(position);
                try {
                    intent.putExtra("syy",jsonObject.getString("syyid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
        // Initial load for today's range, needed because the listener was not attached when the
        // first tab became selected.
        searchBillfast();
    }

    /**
     * Builds the request from session values kept in SPHelper plus a pds JSON string of the
     * current filters, asking for page 1 with at most 50 rows.
     */
    private void searchBillfast() {


        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("market", SPHelper.getInstance().getString("STORE_ID"));
        map.put("model", "pos.Mreport");
        map.put("order", "desc");
        map.put("tjfs", "2");
        map.put("fun", "find_lstj");
        map.put("page","1");
        map.put("limit","50");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startrq", startrq);
            jsonObject.put("endrq", endrq);
            jsonObject.put("billno", billno);
            jsonObject.put("type", type);
            jsonObject.put("market", mdid);
            jsonObject.put("syyid", syyid);
            // syyname is sent with the same value as syyid.
            jsonObject.put("syyname", syyid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", jsonObject.toString());

        showLoading("加载中...");

        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject responseInfo) throws IOException, JSONException {
                closeLoading();
                String err = responseInfo.getString("errCode");
                // Only errCode "100" counts as success; any other code shows errMsg and leaves the
                // list and totals unchanged.
                if (err.equals("100")) {
                    JSONArray j = responseInfo.getJSONArray("result");
                    billBeenList.clear();

                    for (int i = 0; i < j.length(); i++) {
                        billBeenList.add(j.get(i));
                    }

                    // sumrow is read only when result has rows; otherwise all three totals show
                    // "0". With 3 result rows the list shows 2, because the adapter counts size
                    // minus one.
                    if (billBeenList.size()!=0){
                        JSONObject jsonObject = responseInfo.getJSONArray("sumrow").getJSONObject(0);

                        storeBHAdapter.notifyDataSetChanged();
                        totalHj.setText(jsonObject.getString("zje"));
                        totalJe.setText(jsonObject.getString("xsjje"));
                        totalTje.setText(jsonObject.getString("thje"));
                    }else {
                        storeBHAdapter.notifyDataSetChanged();
                        totalTje.setText("0");
                        totalJe.setText("0");
                        totalHj.setText("0");
                    }


                } else {
                    showToast(responseInfo.getString("errMsg"));
                }

            }

            @Override
            public void failed(String msg) {
                // The loading dialog is closed on both the success and the failure path.
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        Intent intent = new Intent(SKFSHZActivity.this,HZSXActivity.class);
        intent.putExtra("class","SKFSHZActivity");
        startActivity(intent);
    }
}
