/*
 * Shows one of three stock-report lists, picked by the "fun" extra, in a paged RecyclerView with
 * three totals below it. Filter state lives in fields: the date tabs set the start and end dates,
 * and the search screen's result replaces all filters. Every query goes through searchBillfast,
 * which posts model report.mjxchz with paging values and a JSON filter object. On success it
 * replaces the shared list, or appends to it for load-more, and refreshes the totals. On failure
 * it undoes the page increment of a pending load-more.
 */
package com.solvavex.shouchi.ui.bb.jxc.jxchzmd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.bb.jxc.jxchzsp.JXCHZSPAdapter;
import com.solvavex.shouchi.ui.bb.jxc.jxcls.JXCLSAdapter;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.GetData;
import com.solvavex.shouchi.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JXCHZMDActivity extends BaseActivity {
    /**
     * Must be supplied by the launching intent: a switch on a null String throws, and this value
     * also selects the adapter and the parsing branch in searchBillfast.
     */
    String fun;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.list_bill)
    RecyclerView listBill;
    @Bind(R.id.total_one)
    TextView totalOne;
    @Bind(R.id.total_two)
    TextView totalTwo;
    @Bind(R.id.total_three)
    TextView totalThree;
    /**
     * Raw list shared by whichever single adapter this instance creates; searchBillfast fills it
     * in place, and the adapter is then notified.
     */
    List billBeenList = new ArrayList<>();
    JXCHZMDAdapter adapter;
    JXCHZSPAdapter hzspAdapter;
    JXCLSAdapter jxclsAdapter;
    /**
     * Both dates start with the value that tab 0 sets, so the first query matches the initially
     * selected tab.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    /**
     * These filters start empty and are filled from the search screen's result; goodsid may also
     * come from the launching intent.
     */
    String mdid = "", gysid = "",ppid="",flid="",bm="",tm="",goodsid="";
    /**
     * page is 1-based and reset to 1 for every fresh query; limit is both the page size sent to
     * the server and the row count that decides whether another page is requested.
     */
    int page=1,limit=50;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_jxchzmd);
        ButterKnife.bind(this);
        fun=getIntent().getStringExtra("fun");
        switch (fun){
            case "find_jxchz_market":
                setTitle("进销存汇总(按门店)");
                break;
            case "find_jxchz_goods":
                setTitle("进销存汇总(按商品)");
                break;
            case "find_jxchz_spjxc":
                setTitle("商品进销存流水");
                break;
        }
        // The goodsid extra is optional; without it the filter stays empty.
        String id=getIntent().getStringExtra("goodsid");
        if (id!=null){
            goodsid=id;
        }
        init();
    }

    private void init() {
        // Tab positions 0 to 3 follow this array's order and must match the cases in
        // onTabSelected.
        String[] titles = {"今天", "昨天", "近三天", "本月"};
        for (int i = 0; i < titles.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < titles.length; i++) {
            tablayout.getTabAt(i).setText(titles[i]);
        }
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab sets the start and end pair sent as startrq and endrq; for example, tab
                // 2 uses getAnyTime(3) to getAnyTime(0), and tab 3 starts from getFirstDate().
                switch (tab.getPosition()){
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
                // A tab change starts a fresh query, so paging restarts and the list is cleared
                // rather than appended to.
                page=1;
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
        if (fun.equals("find_jxchz_market")) {
            adapter = new JXCHZMDAdapter(billBeenList, this);
            listBill.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // After page 2 with limit 50, a full run holds 100 rows; if only 87 arrived,
                    // the last page has been reached and loading ends, otherwise page becomes 3
                    // and the rows are appended.
                    if (billBeenList.size() < limit * page) {
                        adapter.loadMoreEnd();
                    } else {
                        page++;
                        searchBillfast(true);
                    }
                }
            },listBill);
            // The first query for this report uses today's range, set by the field initialisers.
            searchBillfast(false);
        }else if (fun.equals("find_jxchz_goods")){
            hzspAdapter=new JXCHZSPAdapter(billBeenList,this);
            listBill.setAdapter(hzspAdapter);
            hzspAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (billBeenList.size() < limit * page) {
                        hzspAdapter.loadMoreEnd();
                    } else {
                        page++;
                        searchBillfast(true);
                    }
                }
            },listBill);
            searchBillfast(false);
        }else if (fun.equals("find_jxchz_spjxc")){
            // Selecting tab 3 runs the tab listener, which sets the range from getFirstDate() and
            // issues the first query, so this branch has no searchBillfast call of its own.
            tablayout.getTabAt(3).select();
            jxclsAdapter=new JXCLSAdapter(billBeenList,this);
            listBill.setAdapter(jxclsAdapter);
            jxclsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (billBeenList.size()<limit*page){
                        jxclsAdapter.loadMoreEnd();
                    }else {
                        page++;
                        searchBillfast(true);
                    }
                }
            },listBill);
        }
    }

    /**
     * loadmore true appends the next page to the list, while false replaces the list with page 1
     * for the current filters.
     */
    private void searchBillfast(final boolean loadmore) {
        final Map<String, String> body = new HashMap<String, String>();
        // The session values come from stored preferences and are sent with every request.
        body.put("logid", SPHelper.getInstance().getString("logid"));
        body.put("sysid", SPHelper.getInstance().getString("sysid"));
        body.put("model", "report.mjxchz");
        body.put("fun", fun);
        body.put("page", "" + page);
        body.put("limit", "" + limit);
        final JSONObject object = new JSONObject();
        try {
            object.put("startrq", startrq);
            object.put("endrq", endrq);
            // flid is sent under both cat1 and catid.
            object.put("cat1", flid);
            object.put("catid",flid);
            object.put("market", mdid);
            object.put("supid",gysid);
            object.put("brandid",ppid);
            object.put("num",bm);
            object.put("barcode",tm);
            object.put("goodsid",goodsid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The filters travel as a JSON string in one form field, not as separate fields.
        body.put("pds", object.toString());
        // Both callbacks close this indicator, whether the request succeeds or fails.
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), body, null, new HttpClient.MyCallback() {
            @Override
            public void success(final JSONObject result) throws IOException, JSONException {
                closeLoading();
                String code = result.getString("errCode");
                // Only errCode "100" counts as success; any other code shows errMsg and leaves the
                // list and totals as they were.
                if (code.equals("100")) {
                    JSONArray array = result.getJSONArray("result");
                    // Clearing happens only for a fresh query, after the response arrives, so the
                    // old rows stay visible while the request is running.
                    if (!loadmore) {
                        billBeenList.clear();
                    }
                    switch (fun){
                        case "find_jxchz_goods"://商品进销存汇总
                            // This branch stops one element short: a result array of 5 adds
                            // indices 0 to 3 only.
                            for (int i = 0; i < array.length()-1; i++) {
                                billBeenList.add(array.get(i));
                            }
                            hzspAdapter.notifyDataSetChanged();
                            hzspAdapter.loadMoreComplete();
                            break;
                        case "find_jxchz_spjxc"://商品进销存流水
                            for (int i = 0; i < array.length(); i++) {
                                billBeenList.add(array.get(i));
                            }
                            jxclsAdapter.notifyDataSetChanged();
                            jxclsAdapter.loadMoreComplete();
                            break;
                        case "find_jxchz_market"://按门店汇总
                            for (int i = 0; i < array.length(); i++) {
                                billBeenList.add(array.get(i));
                            }
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreComplete();
                            break;
                    }
                    // The totals are overwritten on every successful response, including load-more
                    // pages, so they show the values from the latest response.
                    JSONObject sumRow = result.getJSONObject("sumrow");
                    totalOne.setText(sumRow.getString("qcje"));
                    totalTwo.setText(sumRow.getString("fsje"));
                    totalThree.setText(sumRow.getString("qmje"));
                } else {
                    showToast(result.getString("errMsg"));
                }
            }
            @Override
            public void failed(String msg) {
                closeLoading();
                // page-- undoes the increment made by the load-more listener, so a failed request
                // for page 3 returns to 2, and the next load-more asks for page 3 again; a failed
                // fresh query leaves page unchanged.
                if (loadmore) {
                    page--;
                    switch (fun){
                        case "find_jxchz_goods":
                            hzspAdapter.loadMoreFail();
                            break;
                        case "find_jxchz_spjxc":
                            jxclsAdapter.loadMoreFail();
                            break;
                        case "find_jxchz_market":
                            adapter.loadMoreFail();
                            break;
                    }
                }
                showToast("网络请求失败");
            }
        });
    }
    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        Intent intent=new Intent(JXCHZMDActivity.this,JXCHZSeachActivity.class);
        startActivityForResult(intent,77);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 77; any other result, such as a back press, keeps the current filters
        // and does not query again.
        if (requestCode==77&&resultCode==77){
            // Every filter is replaced from the result, so the search screen must return each
            // extra; bm and tm must not be null, because their lengths are read below.
            startrq=data.getStringExtra("starTime");
            endrq=data.getStringExtra("endTime");
            flid=data.getStringExtra("lb");
            mdid=data.getStringExtra("md");
            gysid=data.getStringExtra("gys");
            tm=data.getStringExtra("tm");
            ppid=data.getStringExtra("pp");
            bm=data.getStringExtra("bm");
            page=1;
            // A code or barcode from the search replaces the goodsid passed in by the launching
            // intent; for example, bm "A01" clears goodsid, while an empty bm and tm keep it.
            if (bm.length()!=0||tm.length()!=0){
                goodsid="";
            }
            searchBillfast(false);
        }
    }
}
