/*
 * Shows one type of wholesale bill for a date range picked from four tabs and loads the bills from
 * the server with the find_list call. The type comes from the launching intent. It picks the
 * title, goes with every query and is passed on to the detail and search screens. billBeenList is
 * the same list object the adapter reads, so each load clears and refills it in place and then
 * calls notifyDataSetChanged. Search results come back as extras through onNewIntent. A detail
 * screen that ends with result code 1 causes a reload.
 */
package com.solvavex.shouchi.ui.main.pf.pfxs;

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

public class PFXSActivity extends BaseActivity {
    /**
     * Codes 105, 106 and 205 each set a title; any other value leaves the title unset but is still
     * sent as the query's type.
     */
    String type = "";

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.total_je)
    TextView totalJe;
    @Bind(R.id.bill_num)
    TextView billNum;
    @Bind(R.id.list_bill)
    ListView listBill;


    /**
     * Shared by reference with pfxsAdapter, so it is changed in place and never reassigned; a new
     * list would not reach the adapter.
     */
    List<CgddBeen> billBeenList = new ArrayList<>();
    PFXSAdapter pfxsAdapter;
    /**
     * Both bounds start at getAnyTime(0), the same values tab 0 sets, so the first load in init
     * matches the first tab.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_store_b_h);
        // Must run before init, which uses tablayout and listBill.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        if (type.equals("105")) {
            setTitle("批发销售");
        } else if (type.equals("106")) {
            setTitle("批发退货");
        } else if (type.equals("205")) {
            setTitle("批发订单");
        }

        // The menu icon opens the detail screen through onMenuClick.
        setMenuImage(R.mipmap.ic_jia);

        init();
    }

    //接收传递过来的intent
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unchecked cast: the search screen puts the Gson-built list as a Serializable under
        // cgdd_info.
        List<CgddBeen> newList = (List<CgddBeen>) intent.getSerializableExtra("cgdd_info");
        // Cleared before the empty check, so a search with no hits empties the list on screen and
        // sets both totals to "0".
        billBeenList.clear();
        if (newList == null || newList.size() == 0) {
            showToast("未查询到数据");
            billNum.setText("0");
            totalJe.setText("0");
        } else {
            String count = intent.getStringExtra("count");
            String je = intent.getStringExtra("je");
            billBeenList.addAll(newList);
            billNum.setText(count);
            totalJe.setText(je);


        }
        // pfxsAdapter was created in init during onCreate, so it exists by the time a new intent
        // arrives.
        pfxsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        // Unlike an item click, no "data" extra is put here, so the detail screen opens without a
        // bill.
        Intent intent = new Intent(this, PFXSDetailActivity.class);
        intent.putExtra("type", type);
        // Request code 1 is the one onActivityResult checks before reloading.
        startActivityForResult(intent, 1);

    }

    private void init() {
        // The array order gives the positions handled by the switch below: 0 今天, 1 昨天, 2 近三天, 3
        // 本月.
        String[] tabTitles = {"今天", "昨天", "近三天", "本月"};
        // The first loop only creates the tabs; the second labels them by index, so getTabAt(j) is
        // never null.
        for (int i = 0; i < tabTitles.length; i++) {

            tablayout.addTab(tablayout.newTab());
        }

        for (int j = 0; j < tabTitles.length; j++) {
            tablayout.getTabAt(j).setText(tabTitles[j]);
        }

        // The listener is set after the tabs exist, so creating them triggers no query; the first
        // load is the call at the end of init.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs 0 and 1 pass the same argument to both bounds, so start equals end. Tabs 2
                // and 3 move only the start, to getAnyTime(3) or getFirstDate(), and keep endrq at
                // getAnyTime(0).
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
                // Each new selection reloads; tapping the current tab again does nothing because
                // onTabReselected is empty.
                searchBillfast();


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        pfxsAdapter = new PFXSAdapter(billBeenList, this);
        listBill.setAdapter(pfxsAdapter);
        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PFXSActivity.this, PFXSDetailActivity.class);
                // Rows map one to one onto billBeenList, so the clicked position indexes the bill
                // directly; the bill travels as an extra alongside the type.
                intent.putExtra("data", billBeenList.get(position));
                intent.putExtra("type", type);
                startActivityForResult(intent, 1);


            }
        });

        searchBillfast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 from request 1 reloads; any other result leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            searchBillfast();


        }
    }


    @OnClick({R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:

                // Started without a result request; the search screen returns its hits by starting
                // this activity again with extras.
                Intent intent = new Intent(this, PFXSSeachActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

    private void searchBillfast() {
        HashMap<String, String> map = new HashMap<String, String>();
        // logid and sysid are session values read from SPHelper and go with every request.
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "bill.mbillpf");
        map.put("type", type);
        map.put("fun", "find_list");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startrq", startrq);
            jsonObject.put("endrq", endrq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The date bounds travel as a JSON string under the pds key.
        map.put("pds", jsonObject.toString());
        // Both callbacks call closeLoading, so the indicator closes on success and on network
        // failure.
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject object) throws IOException, JSONException {
                closeLoading();
                String errCode = object.getString("errCode");
                JSONArray result = object.getJSONArray(("result"));
                // Only errCode "100" replaces the list; any other code shows errMsg and keeps the
                // current rows and totals.
                if (errCode.equals("100")) {
                    List<CgddBeen> newList = new Gson().fromJson(result.toString(), new TypeToken<List<CgddBeen>>() {
                    }.getType());
                    billBeenList.clear();
                    billBeenList.addAll(newList);

                    JSONObject sumrow = object.getJSONObject("sumrow");
                    String billNumber = sumrow.getString("count");
                    String totalmoney = sumrow.getString("je");
                    // Empty count or je strings become "0", so the labels never go blank; for
                    // example count "" and je "12.5" show 0 and 12.5.
                    if (billNumber.equals("")) {
                        billNumber = "0";
                    }
                    if (totalmoney.equals("")) {
                        totalmoney = "0";
                    }
                    pfxsAdapter.notifyDataSetChanged();
                    billNum.setText(billNumber);
                    totalJe.setText(totalmoney);
                } else {
                    showToast(object.getString("errMsg"));

                }
            }

            @Override
            public void failed(String message) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }
}
