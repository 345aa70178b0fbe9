/*
 * Shows a cashier summary with paging. startrq, endrq and mdid, together with page and limit,
 * describe the next request; searchBillfast posts it and then either replaces the list or appends
 * to it. Tabs and the search screen reset page to 1 and replace the list, while the adapter's
 * load-more callback raises page and appends. A failed load-more lowers page again, so the next
 * attempt asks for the same page.
 */
package com.solvavex.shouchi.ui.bb.xs.syhz;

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

public class SYHZActivity extends BaseActivity {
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

    SYHZAdapter adapter;
    /**
     * Shared with the adapter: searchBillfast clears it only for a fresh query and appends to it
     * otherwise.
     */
    List billBeenList=new ArrayList();

    String startrq=GetData.getAnyTime(0);
    String endrq=GetData.getAnyTime(0);
    /**
     * page is 1-based and counts the pages requested so far; limit is both the page size that is
     * sent and the threshold for deciding whether more rows exist.
     */
    int page=1;
    int limit=50;
    String mdid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_syhz);
        ButterKnife.bind(this);
        setTitle("收银汇总");
        init();
    }
    private void init() {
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
                // The date choices match SDXSFXActivity's, but there is no default branch, so the
                // query below runs for any position.
                switch (tab.getPosition()) {
                    case 0:     //今天
                        startrq=GetData.getAnyTime(0);
                        endrq=GetData.getAnyTime(0);
                        break;
                    case 1:    //昨天

                        startrq=GetData.getAnyTime(1);
                        endrq=GetData.getAnyTime(1);
                        break;
                    case 2:    //近三天

                        startrq=GetData.getAnyTime(3);
                        endrq=GetData.getAnyTime(0);                        break;
                    case 3:    //本月

                        startrq=GetData.getFirstDate();
                        endrq=GetData.getAnyTime(0);
                        break;
                }
                //单据列表查询
                page=1;
                searchBillfast(false);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        //Rv
        listBill.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SYHZAdapter(billBeenList, this);
        listBill.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A list shorter than limit*page means the last page came back short, so no more
                // is fetched. With page 1 and limit 50, 30 rows ends loading and 50 rows moves on
                // to page 2; after page 2, fewer than 100 rows ends it.
                if(billBeenList.size()<(limit*page)){
                    adapter.loadMoreEnd();
                    return;
                }
                page++;
                searchBillfast(true);
            }
        },listBill);
        //单据列表查询
        searchBillfast(false);

    }

    /**
     * isloadmore chooses between replacing the list (tab, search or first load) and appending the
     * next page. It also decides whether a failure rolls page back.
     */
    private void searchBillfast( final boolean isloadmore) {
        HashMap map=new HashMap();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid",SPHelper.getInstance().getString("sysid"));
        map.put("model","pos.mreport");
        map.put("fun","find_syyfkfshz");
        // page and limit are sent as strings, so page 2 with limit 50 becomes "2" and "50".
        map.put("page",page+"");
        map.put("limit",limit+"");

        JSONObject jsonParam=new JSONObject();
        try {
            jsonParam.put("startrq",startrq);
            jsonParam.put("endrq",endrq);
            jsonParam.put("market",mdid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds",jsonParam.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode=jsonObject.getString("errCode");
                if(errCode.equals("100")){
                    // "result" is read only after errCode confirms success.
                    JSONArray jsonArray=jsonObject.getJSONArray("result");
                    if(!isloadmore){
                        billBeenList.clear();
                    }
                    // Iteration stops at length()-1, so the last element of result is not added; a
                    // three-element array adds indices 0 and 1.
                    for(int i=0;i<jsonArray.length()-1;i++){
                        billBeenList.add(jsonArray.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    // Here sumrow is an array and only its first object is read. xsjje, thje and
                    // zje fill the three totals in that order.
                    JSONArray sumArray=jsonObject.getJSONArray("sumrow");
                    JSONObject sumObject=sumArray.getJSONObject(0);
                    totalOne.setText(sumObject.getString("xsjje"));
                    totalTwo.setText(sumObject.getString("thje"));
                    totalThree.setText(sumObject.getString("zje"));
                }else {
                    // Undoing the increment made in onLoadMoreRequested means the retry asks for
                    // the same page; loadMoreFail lets the adapter offer that retry.
                    if(isloadmore){
                        page--;
                        adapter.loadMoreFail();
                    }
                    showToast(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void failed(String errMessage) {
                closeLoading();
                // The network-failure path rolls page back the same way.
                if(isloadmore){
                    page--;
                    adapter.loadMoreFail();
                }
                showToast("网络请求失败");
            }
        });
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        startActivityForResult(new Intent(this, SYHZSeachActivity.class),77);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The filters are replaced from the extras only when both codes are 77. page goes back to
        // 1, so the new range starts from its first page.
        if(requestCode==77&&resultCode==77){
            startrq=data.getStringExtra("starTime");
            endrq= data.getStringExtra("endTime");
            mdid= data.getStringExtra("md");
            page=1;
            searchBillfast(false);
        }
    }
}
