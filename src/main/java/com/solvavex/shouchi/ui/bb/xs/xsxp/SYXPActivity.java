/*
 * Lists sales bills for a date range in a paged, endlessly scrolling list with totals, and opens a
 * detail screen for a tapped bill. Every load goes through searchBillfast, which posts the current
 * filter fields and page to the report API. It then either replaces or appends to billBeenList,
 * the list the adapter shows. Date tab changes, a new Intent delivered to the running activity,
 * and the first load all reset page to 1 and reload; only the load-more listener advances page.
 * Filters and page are shared fields read at request time, so they must be set before
 * searchBillfast is called.
 */
package com.solvavex.shouchi.ui.bb.xs.xsxp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class SYXPActivity extends BaseActivity {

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
     * The adapter is built on this list, which is changed in place and then refreshed with
     * notifyDataSetChanged. Replacing the reference would leave the adapter showing the old list.
     */
    List<JSONObject> billBeenList = new ArrayList<>();
    SYXPdapter storeBHAdapter;
    /**
     * The date range is sent as startrq and endrq in pds. Both start at GetData.getAnyTime(0), the
     * same values the first tab sets.
     */
    String startrq= GetData.getAnyTime(0),endrq= GetData.getAnyTime(0);
    /**
     * page counts from 1. limit is both the page size requested and the threshold used to decide
     * whether another page exists.
     */
    int page=1,limit=50;
    /**
     * Optional filters are empty until an Intent supplies them; syyid can also come from the
     * launching Intent.
     */
    String type="",billno="",mdid="",syyid="",payid="",goods="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_xsxp);
        ButterKnife.bind(this);
        setTitle("收银小票");
        // Only the dates and the operator filter are read from the launching Intent. If the extras
        // bundle lacks one of these keys, that field becomes null.
        if (getIntent().getExtras()!=null){
            startrq=getIntent().getStringExtra("starTime");
            endrq=getIntent().getStringExtra("endTime");
            syyid=getIntent().getStringExtra("syy");
        }
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every filter is overwritten, so a key absent from the new Intent becomes null.
        // org.json's put drops null values, so that filter is then left out of pds rather than
        // sent empty. page is reset so the reload replaces the list instead of appending to it.
        startrq=intent.getStringExtra("starTime");
        endrq=intent.getStringExtra("endTime");
        billno=intent.getStringExtra("no");
        type=intent.getStringExtra("lx");
        mdid=intent.getStringExtra("md");
        syyid=intent.getStringExtra("syy");
        payid=intent.getStringExtra("fkfs");
        goods=intent.getStringExtra("goods");
        page=1;
        searchBillfast(false);
    }

    private void init(){
        String[] tabTitle=new String[]{"今天","昨天","近三天","本月"};
        // The tabs are added before the listener is attached, so the automatic selection of the
        // first added tab does not start a search. The explicit call at the end of init does the
        // first load.
        for (int i=0;i<tabTitle.length;i++){
            TabLayout.Tab tab = tablayout.newTab();
            tablayout.addTab(tab);
        }
        for (int i=0;i<tabTitle.length;i++){
            tablayout.getTabAt(i).setText(tabTitle[i]);
        }
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any change of range restarts from page 1 and replaces the list, because
                // searchBillfast is called with loadmore false.
                page=1;
                switch (tab.getPosition()) {
                    case 0:
                        startrq = GetData.getAnyTime(0);
                        endrq = GetData.getAnyTime(0);
                        searchBillfast(false);
                        break;
                    case 1:
                        startrq = GetData.getAnyTime(1);
                        endrq = GetData.getAnyTime(1);
                        searchBillfast(false);
                        break;
                    case 2:
                        startrq = GetData.getAnyTime(3);
                        endrq = GetData.getAnyTime(0);
                        searchBillfast(false);
                        break;
                    case 3:
                        startrq = GetData.getFirstDate();
                        endrq = GetData.getAnyTime(0);
                        searchBillfast(false);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the already selected tab does nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        listBill.setLayoutManager(new LinearLayoutManager(this));
        storeBHAdapter = new SYXPdapter(billBeenList, this);
        listBill.setAdapter(storeBHAdapter);
        //列表点击进入小票详情
        storeBHAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =  new Intent(SYXPActivity.this, SYXPDetailActivity.class);
                JSONObject jsonObject = billBeenList.get(position);
                try {
                    intent.putExtra("id",jsonObject.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
        //加载下一页
        storeBHAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After page pages, a full list holds limit*page rows; fewer means the last page
                // came back short. Example: with limit 50 and page 2, 87 rows gives 87 < 100, so
                // loading ends. With 100 rows, page becomes 3 and the next 50 rows are requested.
                if (billBeenList.size()<limit*page){
                    storeBHAdapter.loadMoreEnd();
                }else {
                    page++;
                    searchBillfast(true);
                }
            }
        },listBill);
        //查询流水数据
        searchBillfast(false);
    }

    //查询收银小票
    private void searchBillfast(final boolean loadmore){
        // Session ids and the store come from shared preferences. The fixed values that follow
        // pick the server-side report function and sort order.
        HashMap<String,String> mPost = new HashMap<>();
        mPost.put("logid", SPHelper.getInstance().getString("logid"));
        mPost.put("sysid",SPHelper.getInstance().getString("sysid"));
        mPost.put("market",SPHelper.getInstance().getString("STORE_ID"));
        mPost.put("model", "pos.Mreport");
        mPost.put("table","base_market");
        mPost.put("order","desc");
        mPost.put("tjfs","3");
        mPost.put("fun", "find_lstj");
        mPost.put("page",""+page);
        mPost.put("limit",""+limit);

        // The filter fields go into a nested JSON object, sent as the single string parameter pds.
        JSONObject pds=new JSONObject();
        try {
            pds.put("startrq",startrq);
            pds.put("endrq",endrq);
            pds.put("billno",billno);
            pds.put("type",type);
            pds.put("market",mdid);
            pds.put("syyid",syyid);
            pds.put("syyname",syyid);
            pds.put("payid",payid);
            pds.put("goods",goods);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPost.put("pds",pds.toString());

        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), mPost, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                // "100" is the success code. Any other code shows errMsg and leaves the list and
                // totals unchanged.
                if (errCode.equals("100")){
                    JSONArray result=response.getJSONArray("result");
                    // A new search replaces the list; a load-more appends to it.
                    if (!loadmore){
                        billBeenList.clear();
                    }
                    for (int i=0;i<result.length()-1;i++){
                        JSONObject jsonObject=(JSONObject) result.get(i);
                        billBeenList.add(jsonObject);
                    }
                    // The totals come from the first sumrow entry and are rewritten on every
                    // successful response, load-more pages included.
                    JSONObject jsonObject=response.getJSONArray("sumrow").getJSONObject(0);
                    storeBHAdapter.notifyDataSetChanged();
                    storeBHAdapter.loadMoreComplete();
                    totalYjje.setText(jsonObject.getString("lsjje"));
                    totalCjje.setText(jsonObject.getString("xsjje"));
                    totalZk.setText(jsonObject.getString("zzk"));
                }else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String s) {
                closeLoading();
                showToast("网络请求失败");
                // Undoing the load-more listener's increment lets the retry request the same page
                // again.
                if (loadmore){
                    page--;
                    storeBHAdapter.loadMoreFail();
                }
            }
        });
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        Intent intent = new Intent(SYXPActivity.this, HZSXActivity.class);
        intent.putExtra("class","XSXPActivity");
        startActivity(intent);
    }
}
