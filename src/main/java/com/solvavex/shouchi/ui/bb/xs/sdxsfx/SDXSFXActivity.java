/*
 * Shows a time-period sales report. Either a tab or the search screen sets a date range and store
 * id, and each change calls searchBillfast, which posts one request and refills the list and two
 * totals from the reply. startrq, endrq and mdid are the shared filter state; every query reads
 * them at send time, so they must be set before searchBillfast runs. Each result replaces the
 * list, and only page 1 with 50 rows is asked for.
 */
package com.solvavex.shouchi.ui.bb.xs.sdxsfx;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.bb.xs.syhz.SYHZSeachActivity;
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

public class SDXSFXActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.list_bill)
    RecyclerView listBill;
    @Bind(R.id.total_one)
    TextView totalOne;
    @Bind(R.id.total_two)
    TextView totalTwo;

    /**
     * The adapter renders billBeenList; searchBillfast edits this list in place and then calls
     * notifyDataSetChanged.
     */
    SDXSFXAdapter adapter;
    List billBeenList=new ArrayList();

    /**
     * Both ends start with the same value that tab 0 sets, so the first query matches the first
     * tab.
     */
    String startrq=GetData.getAnyTime(0);
    String endrq=GetData.getAnyTime(0);
    String mdid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sdxsfx);
        ButterKnife.bind(this);
        setTitle("时段销售分析");
        init();
    }
    /**
     * The tabs are added before the listener is attached, so the first tab's selection at creation
     * runs no query; init therefore runs the first search itself at the end.
     */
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
                // Positions follow the titles array. The third tab spans getAnyTime(3) to
                // getAnyTime(0), and any position outside 0 to 3 returns without querying.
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
                    default:
                        return;
                }
                searchBillfast();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        //Rv
        listBill.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SDXSFXAdapter(billBeenList, this);
        listBill.setAdapter(adapter);
        //单据列表查询
        searchBillfast();

    }

    /**
     * Builds the form: model and fun name the report, page and limit are fixed at 1 and 50, and
     * pds carries the filters as one JSON string with the keys startrq, endrq and market.
     */
    private void searchBillfast() {
        HashMap map=new HashMap();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid",SPHelper.getInstance().getString("sysid"));
        map.put("model","report.mreport");
        map.put("fun","find_sdxsfx");
        map.put("page","1");
        map.put("limit","50");
        JSONObject jsonParam=new JSONObject();
        try {
            jsonParam.put("startrq",startrq);
            jsonParam.put("endrq",endrq);
            jsonParam.put("market",mdid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds",jsonParam.toString());
        // The loading indicator shown here is closed first in both callbacks, so it ends whatever
        // the outcome.
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode=jsonObject.getString("errCode");
                // "result" is read only after errCode is checked, so error responses need not
                // carry it.
                if(errCode.equals("100")){
                    JSONArray jsonArray=jsonObject.getJSONArray("result");
                    billBeenList.clear();
                    // The loop stops at length()-1, so the final element of result is not added.
                    // With five elements, indices 0 to 3 are listed; with one or none, nothing is.
                    for(int i=0;i<jsonArray.length()-1;i++){
                        billBeenList.add(jsonArray.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    // sumrow is read as a single object. xsje goes to the first total and jybs to
                    // the second.
                    JSONObject sunObject=jsonObject.getJSONObject("sumrow");
                    totalOne.setText(sunObject.getString("xsje"));
                    totalTwo.setText(sunObject.getString("jybs"));

                }else {
                    // Any errCode other than "100" keeps the old list and totals and shows the
                    // server's errMsg.
                    showToast(jsonObject.getString("errMsg"));
                }
            }
            @Override
            public void failed(String errMessage) {
                closeLoading();
                showToast("网络请求失败");
            }
        });


    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        // Request code 77 ties this launch to the check in onActivityResult.
        startActivityForResult(new Intent(this, SYHZSeachActivity.class),77);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filters change only when both codes are 77. The three extras then replace startrq,
        // endrq and mdid, and a new search runs; other results leave everything as it was.
        if(requestCode==77&&resultCode==77){
            startrq=data.getStringExtra("starTime");
            endrq= data.getStringExtra("endTime");
            mdid= data.getStringExtra("md");
            searchBillfast();
        }
    }
}
