/*
 * Shows real-time stock-count bills for a date range picked from four tabs, with a bill count and
 * an amount total above the list. init builds the tabs and the list and runs the first query. Each
 * tab selection resets startrq and endrq and calls searchBillfast, which posts the range to the
 * server and refills billBeenList, the list shared with StorePDAdapter. Results from the search
 * screen arrive through onNewIntent instead, and a return from the detail screen with result code
 * 1 reloads the current range.
 */
package com.solvavex.shouchi.ui.main.kc.sspd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;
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

/**
 * Description:   实时盘点查询
 */
public class StorePDActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    StorePDAdapter storePDAdapter;
    /**
     * Both bounds default to GetData.getAnyTime(0), the same range as tab 今天, so the load at the
     * end of init matches the first tab.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    @Bind(R.id.total_je)
    TextView totalJe;
    @Bind(R.id.bill_num)
    TextView billNum;
    @Bind(R.id.list_bill)
    ListView listBill;
    /**
     * This list is handed by reference to StorePDAdapter and is only cleared and refilled, never
     * replaced, so the adapter always reads the current rows.
     */
    List<CgddBeen> billBeenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_store_b_h);
        ButterKnife.bind(this);
        setTitle("实时盘点单");
        setMenuImage(R.mipmap.ic_jia);

        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The search screen puts its rows under cgdd_info, with count and je taken from the server
        // summary. An absent or empty list shows zeroes instead of those strings, and the list is
        // cleared in both cases.
        List<CgddBeen> data = (List<CgddBeen>) intent.getSerializableExtra("cgdd_info");
        billBeenList.clear();
        if (data == null || data.size() == 0) {
            showToast("未查询到数据");
            billNum.setText("0");
            totalJe.setText("0");
        } else {
            String count = intent.getStringExtra("count");
            String je = intent.getStringExtra("je");
            billBeenList.addAll(data);
            billNum.setText(count);
            totalJe.setText(je);
        }
        storePDAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        // Request code 1 is also used by the list-item tap, so onActivityResult reloads the same
        // way after a return from either.
        startActivityForResult(new Intent(StorePDActivity.this, StorePDDetailActivity.class), 1);
    }

    private void init() {
        String[] titles = new String[]{"今天", "昨天", "近三天", "本月",};
        for (int i = 0; i < titles.length; i++) {
            // Every tab is added before any is labelled, so getTabAt in the next loop finds a tab
            // at each of the four positions.
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < titles.length; i++) {
            tablayout.getTabAt(i).setText(titles[i]);
        }

        // The listener is attached after the tabs exist, so the first load comes from the explicit
        // searchBillfast call at the end of init and not from a selection event. For example,
        // tapping 近三天 sets startrq to GetData.getAnyTime(3) and endrq to GetData.getAnyTime(0),
        // then queries.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        storePDAdapter = new StorePDAdapter(billBeenList, StorePDActivity.this);
        listBill.setAdapter(storePDAdapter);
        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent e = new Intent(StorePDActivity.this, StorePDDetailActivity.class);
                e.putExtra("data", billBeenList.get(i));
                startActivityForResult(e, 1);
            }
        });
        searchBillfast();
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_search) {
           //搜索

            startActivity(new Intent(StorePDActivity.this, StorePDSeachActivity.class));
        }
    }
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 triggers a reload. Any other return, including backing out, leaves
        // the list as it is.
        if (requestCode == 1 && resultCode == 1) { //从详情页返回后刷新列表

            searchBillfast();
        }
    }
    /**
     * Queries bills between startrq and endrq, leaving every other filter empty and using the
     * logid and sysid read through SPHelper.
     */
    private void searchBillfast() {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "bill.mbillkctz");
        params.put("type", "109");
        params.put("fun", "find_list");
        JSONObject objects = new JSONObject();
        try {
            objects.put("startrq", startrq);
            objects.put("endrq", endrq);
            objects.put("billno", "");
            objects.put("market", "");
            objects.put("num", "");
            objects.put("barcode", "");
            objects.put("status", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The filter object travels as a JSON string inside the form field pds.
        params.put("pds", objects.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                // The loading indicator is closed first, so it is hidden even if reading the
                // response below throws.
                closeLoading();
                String err = json.getString("errCode");
                if (err.equals("100")) {
                    JSONArray result = json.getJSONArray("result");
                    //查询成功
                    Gson gson = new Gson();
                    List<CgddBeen> data = gson.fromJson(result.toString(), new TypeToken<List<CgddBeen>>() {
                    }.getType());
                    billBeenList.clear();
                    billBeenList.addAll(data);

                    JSONObject sumrow = json.getJSONObject("sumrow");
                    String count = sumrow.getString("count");
                    String je = sumrow.getString("je");
                    // An empty summary value is shown as 0. For example, count "" and je "12.5"
                    // display as 0 and 12.5.
                    if (count.equals("")) {
                        count = "0";
                    }
                    if (je.equals("")) {
                        je = "0";
                    }
                    //查询成功
                    storePDAdapter.notifyDataSetChanged();
                    billNum.setText(count);
                    totalJe.setText(je);
                } else {
                    // Any errCode other than "100" leaves the previous rows on screen and shows
                    // the server's errMsg.
                    showToast(json.getString("errMsg"));
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }
}
