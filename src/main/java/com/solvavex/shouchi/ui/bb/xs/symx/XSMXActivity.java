/*
 * Cashier detail report screen that loads a paged list of bills, with their summed totals, for a
 * date range. Tabs set preset start and end dates, and a new intent can supply dates, a bill
 * number and a type. Both paths reset to page 1 and call searchBillfast, which posts the session
 * ids, the paging values and a JSON filter to the API. The adapter reads billBeenList directly, so
 * each response is appended to or replaces that list before the adapter is told to refresh.
 */
package com.solvavex.shouchi.ui.bb.xs.symx;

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

public class XSMXActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.list_bill)
    RecyclerView listBill;
    @Bind(R.id.total_yjje)
    TextView totalYjje;
    @Bind(R.id.total_cjje)
    TextView totalCjje;
    @Bind(R.id.total_zk)
    TextView totalZk;
    /**
     * Holds the rows of every page loaded so far. It is the adapter's backing list, so changes
     * show only after notifyDataSetChanged.
     */
    List billBeenList = new ArrayList<>();
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    String type = "";
    String billno = "";
    /**
     * page is 1-based and counts the pages already requested. limit is the page size sent to the
     * server and also the threshold for deciding whether more pages exist.
     */
    int page = 1;
    int limit = 50;
    XSMXdapter storeBHAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_xsxp);
        ButterKnife.bind(this);
        setTitle("收银明细");

        init();
    }

    /**
     * Takes filters from a new intent delivered to this running instance, using the extras
     * starTime, endTime, no and lx. A missing extra becomes null, and org.json's put drops a null
     * value, so that key is left out of pds.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        startrq = intent.getStringExtra("starTime");
        endrq = intent.getStringExtra("endTime");
        billno = intent.getStringExtra("no");
        type = intent.getStringExtra("lx");
        // A new filter restarts paging, so the reload replaces the list instead of appending to
        // it.
        page = 1;
        searchBillfast(false);
    }

    private void init() {
        String[] item = {"今天", "昨天", "近三天", "本月"};
        for (int i = 0; i < item.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < item.length; i++) {
            tablayout.getTabAt(i).setText(item[i]);
        }
        // The listener is attached after the tabs exist, so building them does not trigger a load;
        // the first load comes from the call at the end of init. Tab positions match the label
        // array, and reselecting the current tab does nothing.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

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

        listBill.setLayoutManager(new LinearLayoutManager(XSMXActivity.this));
        storeBHAdapter = new XSMXdapter(billBeenList, XSMXActivity.this);
        listBill.setAdapter(storeBHAdapter);
        storeBHAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If the list holds fewer rows than limit times page, the last page came back
                // short and there is nothing more to load. For example, with limit 50 on page 2,
                // 87 rows end loading, while 100 rows request page 3.
                if (billBeenList.size() < limit * page) {
                    storeBHAdapter.loadMoreEnd();
                } else {
                    page++;
                    searchBillfast(true);
                }
            }
        }, listBill);


        searchBillfast(false);
    }

    /**
     * loadmore true appends the next page to the list; false replaces the list with the page 1
     * results. Session values are read from SPHelper on each call, and the filter fields travel in
     * pds as a JSON string.
     */
    private void searchBillfast(final boolean loadmore) {
        HashMap map = new HashMap();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("market", SPHelper.getInstance().getString("STORE_ID"));
        map.put("model", "pos.Mreport");
        map.put("table", "base_market");
        map.put("order", "desc");
        map.put("tjfs", "4");
        map.put("fun", "find_lstj");
        map.put("page", page + "");
        map.put("limit", limit + "");
        JSONObject data = new JSONObject();
        try {
            data.put("startrq", startrq);
            data.put("endrq", endrq);
            data.put("billno", billno);
            data.put("type", type);
            data.put("market", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("pds", data.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errCode = response.getString("errCode");

                // errCode "100" is the only success code checked. The totals come from the first
                // object of sumrow and are refreshed on every successful page.
                if (errCode.equals("100")) {
                    JSONArray result = response.getJSONArray("result");
                    if (!loadmore) {
                        billBeenList.clear();
                    }
                    for (int i = 0; i < result.length() - 1; i++) {
                        billBeenList.add(result.get(i));
                    }
                    JSONObject sunrow = response.getJSONArray("sumrow").getJSONObject(0);

                    storeBHAdapter.notifyDataSetChanged();
                    storeBHAdapter.loadMoreComplete();

                    totalYjje.setText(sunrow.getString("lsjje"));
                    totalCjje.setText(sunrow.getString("xsjje"));
                    totalZk.setText(sunrow.getString("zzk"));
                } else {
                    // A failed load-more steps page back so that the next scroll retries the same
                    // page. A failed first load leaves the list as it was.
                    if (loadmore) {
                        page--;
                        storeBHAdapter.loadMoreFail();
                    }
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String errMsg) {
                closeLoading();
                if (loadmore) {
                    page--;
                    storeBHAdapter.loadMoreFail();
                }
                showToast("网络请求失败");
            }
        });
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        Intent intent = new Intent(this, HZSXActivity.class);
        intent.putExtra("class", "XSMXActivity");
        startActivity(intent);
    }
}
