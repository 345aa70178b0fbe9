/*
 * Shows a sales summary by date as a paged list with totals. startrq and endrq hold the date
 * range, set either by selecting a tab or by an incoming intent's starTime and endTime extras.
 * Either path resets page to 1 and calls searchBillfast, which posts the range to the report API
 * and refills billBeenList; the load-more listener raises page and appends instead. The last array
 * entry of each response feeds the three total labels.
 */
package com.solvavex.shouchi.ui.bb.xs.hzrq;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.bb.HZSXActivity;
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

public class XSRBBActivity extends BaseActivity {


    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.total_sl)
    TextView totalSl;
    @Bind(R.id.total_je)
    TextView totalJe;
    @Bind(R.id.total_hj)
    TextView totalHj;
    @Bind(R.id.list_bill)
    RecyclerView listBill;


    XSRBBdapter storeBHAdapter;

    /**
     * Shared by searchBillfast and the load-more check; its size compared with limit * page
     * decides whether another page may exist.
     */
    List billBeenList = new ArrayList();
    /**
     * Both ends default to GetData.getAnyTime(0), the same pair the first tab sets.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    int page = 1;
    int limit = 50;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_xsrbb);
        ButterKnife.bind(this);

        setTitle("销售汇总(按日期)");
        init();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the range with the extras of the new intent; page returns to 1 so the list is
        // reloaded rather than appended to.
        startrq = intent.getStringExtra("starTime");
        endrq = intent.getStringExtra("endTime");
        page = 1;
        searchBillfast(false);
    }

    private void init() {
        String[] titles = {"今天", "昨天", "近三天", "本月"};
        for (int i = 0; i < titles.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < titles.length; i++) {
            tablayout.getTabAt(i).setText(titles[i]);
        }

        // Only a change of tab reloads; onTabReselected is empty, so tapping the current tab again
        // does nothing.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Each position sets startrq from a different GetData call or offset. Every
                // position except 1 ends the range at getAnyTime(0). A position outside 0 to 3
                // keeps the previous range but still reloads.
                switch (tab.getPosition()) {
                    case 0:
                        startrq = GetData.getAnyTime(0);
                        endrq = GetData.getAnyTime(0);
                        break;
                    case 1:
                        startrq = GetData.getAnyTime(1);
                        endrq = GetData.getAnyTime(1);
                        break;
                    case 2:
                        startrq = GetData.getAnyTime(3);
                        endrq = GetData.getAnyTime(0);
                        break;
                    case 3:
                        startrq = GetData.getFirstDate();
                        endrq = GetData.getAnyTime(0);
                        break;
                    default:
                        break;
                }
                page = 1;
                searchBillfast(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        listBill.setLayoutManager(new LinearLayoutManager(this));
        storeBHAdapter = new XSRBBdapter(billBeenList, this);
        listBill.setAdapter(storeBHAdapter);
        storeBHAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A short last page means no more data. With limit 50 and page 1, a list of 30
                // rows gives 30 < 50 and ends loading, while 50 rows moves on to page 2 and
                // appends.
                if (billBeenList.size() < limit * page) {

                    storeBHAdapter.loadMoreEnd();
                } else {
                    page++;
                    searchBillfast(true);
                }
            }
        }, listBill);

        // The first load with the default range runs after the adapter is set up, so the callback
        // has somewhere to put rows.
        searchBillfast(false);


    }

    private void searchBillfast(final boolean loadmore) {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        // The STORE_ID preference is sent twice: as the market param and again inside pds.
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("model", "report.mreport");
        params.put("fun", "find_mdxsrbb");

        params.put("page",  page + "");
        params.put("limit", limit + "");
        JSONObject ja = new JSONObject();
        try {
            ja.put("startrq",startrq);
            ja.put("endrq",endrq);
            ja.put("market",SPHelper.getInstance().getString("STORE_ID"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // pds carries the date range as a JSON string. A JSONException while building it is only
        // printed, so the request still goes out.
        params.put("pds", ja.toString());
        showLoading("加载中...");

        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();

                String code = response.getString("errCode");
                // Only errCode "100" counts as success; any other code shows errMsg and leaves the
                // list and totals as they were.
                if (code.equals("100")) {
                    JSONArray result = response.getJSONArray("result");

                    // A fresh search (loadmore false) clears the old rows; a load-more appends to
                    // them.
                    if (!loadmore) {
                        billBeenList.clear();
                    }
                    // the first and the last entries are not day rows; the last one holds the totals
                    for (int i = 0; i < result.length(); i++) {
                        if (i!=0&&i!=result.length()-1) {
                            billBeenList.add(result.get(i));
                        }
                    }
                    storeBHAdapter.notifyDataSetChanged();
                    storeBHAdapter.loadMoreComplete();
                    // Totals are read from the response's last entry while the list holds any row;
                    // an empty list shows 0 in all three labels.
                    if (billBeenList.size()!=0){
                        JSONObject whole = result.getJSONObject(result.length()-1);

                        totalSl.setText(whole.getString("sl"));
                        totalJe.setText(whole.getString("LSJJE"));
                        totalHj.setText(whole.getString("MLE"));
                    }else {
                        totalSl.setText("0");
                        totalJe.setText("0");
                        totalHj.setText("0");
                    }

                } else {
                    showToast(response.getString("errMsg"));
                }

            }

            @Override
            public void failed(String errMsg) {
                closeLoading();
                showToast("网络请求失败");
                // A failed load-more steps page back, so the next attempt asks for the same page
                // again; a failed fresh search leaves the list as it was.
                if (loadmore) {
                    page--;
                    storeBHAdapter.loadMoreFail();
                }
            }
        });
    }


    @OnClick({R.id.ll_search})
    public void onViewClicked() {
        Intent intent;
        // The "class" extra tells the filter screen which report opened it. It is started without
        // a request code and this activity has no onActivityResult, so new ranges are taken only
        // in onNewIntent.
        intent = new Intent(this, HZSXActivity.class);
        intent.putExtra("class", "XSRBBActivity");

        startActivity(intent);
    }
}
