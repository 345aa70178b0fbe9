/*
 * Lists store restock bills, filtered by date range tabs, and shows the bill count and total
 * quantity above the list. Each tab sets a start and end date and calls searchBillfast. That
 * method posts a find_list request and replaces the shared billBeenList, which the adapter reads
 * directly. Results from the search screen come back through onNewIntent instead. Tapping a row or
 * the menu icon opens the detail screen with request code 1. A result code of 1 from that screen
 * triggers a reload.
 */
package com.solvavex.shouchi.ui.main.cg.mdbh;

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

public class MDBHActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.total_je)
    TextView totalJe;
    @Bind(R.id.bill_num)
    TextView billNum;
    @Bind(R.id.list_bill)
    ListView listBill;

    /**
     * The adapter holds this same list object, so it must be cleared and refilled in place, then
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    List<CgddBeen> billBeenList = new ArrayList<>();

    MDBHAdapter cgrkAdapter;

    @Bind(R.id.tv_left)
    TextView tvLeft;

    /**
     * These start and end dates match the "今天" tab so the first load in init has a range before
     * any tab is tapped.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_store_b_h);
        ButterKnife.bind(this);
        setTitle("门店补货");
        tvLeft.setText("合计数量");
        setMenuImage(R.mipmap.ic_jia);
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The extras read here are the ones MDBHSeachActivity puts: cgdd_info, count and sl.
        List<CgddBeen> list = (List<CgddBeen>) intent.getSerializableExtra("cgdd_info");

        billBeenList.clear();
        // A null or empty list clears the table and shows zeros. Otherwise the count and quantity
        // are shown exactly as the search screen passed them, without the empty-to-"0" replacement
        // searchBillfast applies.
        if (list == null || list.size() == 0) {
            showToast("未查询到数据");
            billNum.setText("0");
            totalJe.setText("0");
        } else {
            String count = intent.getStringExtra("count");
            String sl = intent.getStringExtra("sl");
            billBeenList.addAll(list);
            billNum.setText(count);
            totalJe.setText(sl);
        }
        cgrkAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        Intent intent = new Intent(this, MDBHDetailActivity.class);
        // Opens the detail screen with no "data" extra. Row taps use the same request code 1, so
        // onActivityResult treats both paths the same.
        startActivityForResult(intent, 1);

    }

    private void init() {
        String[] datas = new String[]{"今天", "昨天", "近三天", "本月"};

        //1.创建tab
        for (int i = 0; i < datas.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }

        //2.设置数据
        for (int i = 0; i < datas.length; i++) {
            tablayout.getTabAt(i).setText(datas[i]);
        }

        // The listener is attached after the tabs are added, so the tab selected while they were
        // added fires no callback; the explicit searchBillfast at the end of init does the first
        // load instead. Reselecting the current tab does nothing.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case sets both dates before searching. For example, tab 2 ("近三天") uses
                // GetData.getAnyTime(3) for the start and getAnyTime(0) for the end, and tab 3
                // starts from GetData.getFirstDate().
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
                searchBillfast();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        cgrkAdapter = new MDBHAdapter(billBeenList, this);
        listBill.setAdapter(cgrkAdapter);

        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MDBHActivity.this, MDBHDetailActivity.class);
                // Passes the tapped bill itself, so the detail screen receives the row's CgddBeen.
                intent.putExtra("data", billBeenList.get(position));
                startActivityForResult(intent, 1);
            }
        });

        searchBillfast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 reloads. Any other result leaves the list as it
        // is.
        if (requestCode == 1 && resultCode == 1) {
            searchBillfast();
        }
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(this, MDBHSeachActivity.class));
                break;
        }
    }

    /**
     * 请求
     */
    private void searchBillfast() {
        // Builds the find_list request for model bill.mbillmdbh. It asks for page 1 with a limit
        // of 100, so at most the first 100 bills of the range are shown. The date range goes in
        // the JSON "pds" string.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "bill.mbillmdbh");
        map.put("type", "20101");
        map.put("fun", "find_list");
        map.put("page", "1");
        map.put("limit", "100");
        map.put("fzflag", "0");
        JSONObject pds = new JSONObject();
        try {
            pds.put("startrq", startrq);
            pds.put("endrq", endrq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pds.toString());

        showLoading("加载中...");
        // The callback closes the loading indicator on both success and failure. On errCode "100"
        // it replaces the list and the totals; any other code only shows errMsg and keeps the
        // previous rows.
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                if (errCode.equals("100")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    List<CgddBeen> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CgddBeen>>() {
                    }.getType());
                    billBeenList.clear();
                    billBeenList.addAll(list);

                    JSONObject sumrow = jsonObject.getJSONObject("sumrow");
                    String count = sumrow.getString("count");
                    // An empty count or sl from sumrow is shown as "0" rather than as a blank
                    // label.
                    if (count.equals("")) {
                        count = "0";
                    }
                    String sl = sumrow.getString("sl");
                    if (sl.equals("")) {
                        sl = "0";
                    }

                    cgrkAdapter.notifyDataSetChanged();
                    billNum.setText(count);
                    totalJe.setText(sl);
                } else {
                    showToast(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }
}
