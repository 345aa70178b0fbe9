/*
 * Lists transfer bills for the type code passed in as "type1", filtered by one of four date-range
 * tabs, with the bill count and total amount shown above the list. Creation, a tab change and a
 * return from a detail screen with result code 1 each call searchBillfast. It posts the current
 * range to the API and refills billBeenList in place. The adapter holds that same list object, so
 * every refresh clears and refills it and then notifies the adapter instead of assigning a new
 * list. onNewIntent also replaces the list, using data carried in the intent.
 */
package com.solvavex.shouchi.ui.main.cc.dbck;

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
import com.solvavex.shouchi.ui.main.cc.dbrk.DBRKDetailActivity;
import com.solvavex.shouchi.ui.main.cc.dbsq.BillBeen;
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

public class DBCKActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.total_je)
    TextView totalJe;
    @Bind(R.id.bill_num)
    TextView billNum;
    @Bind(R.id.list_bill)
    ListView listBill;
    DBCKAdapter storeBHAdapter;
    /**
     * Read from the launching intent in onCreate. It is sent with every query and passed to the
     * search screen, and it decides which detail screen a tapped row opens.
     */
    String type1 = "";
    List<BillBeen> billBeenList = new ArrayList<>();

    /**
     * Both start at getAnyTime(0), the same values tab 0 sets, so the first load matches the first
     * tab.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_store_b_h);
        ButterKnife.bind(this);
        type1 = getIntent().getStringExtra("type1");
        // 10701 为调拨出库，其余为调拨入库
        if (type1.equals("10701")) {
            setTitle("调拨出库单");
            // Only the outbound type gets the add icon. onMenuClick opens an empty
            // DBCKDetailActivity under request code 1.
            setMenuImage(R.mipmap.ic_jia);
        } else {
            setTitle("调拨入库单");
        }
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent brings a ready-made bill list under "cgdd_info" plus count and amount
        // strings, so nothing is queried here. A missing or empty list shows zeros and a no-data
        // toast.
        List<BillBeen> tempData = (List<BillBeen>) intent.getSerializableExtra("cgdd_info");
        billBeenList.clear();
        if (tempData != null && tempData.size() != 0) {
            String count = intent.getStringExtra("count");
            String je = intent.getStringExtra("je");
            billBeenList.addAll(tempData);
            billNum.setText(count);
            totalJe.setText(je);
        } else {
            showToast("未查询到数据");
            billNum.setText("0");
            totalJe.setText("0");
        }
        // Needed in both branches, because the list was already cleared before the check.
        storeBHAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        startActivityForResult(new Intent(this, DBCKDetailActivity.class), 1);
    }

    private void init() {
        String[] str = {"今天", "昨天", "近三天", "本月"};
        for (int i = 0; i < str.length; i++) {
            // The order of these labels must match cases 0 to 3 in the listener. The listener is
            // attached only after the tabs exist, so the first load comes from the explicit
            // searchBillfast call at the end of init.
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < str.length; i++) {
            tablayout.getTabAt(i).setText(str[i]);
        }
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 2 runs from getAnyTime(3) to getAnyTime(0), and tab 3 runs from
                // GetData.getFirstDate() to getAnyTime(0). Every case queries again. Reselecting
                // the current tab does nothing.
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
        // The adapter keeps this list reference, which is why refreshes change the list in place.
        storeBHAdapter = new DBCKAdapter(billBeenList, this);
        listBill.setAdapter(storeBHAdapter);
        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes billBeenList directly. The chosen detail screen gets the
                // tapped bill under "data", with request code 1.
                if (type1.equals("10701")) {
                    Intent intent = new Intent(DBCKActivity.this, DBCKDetailActivity.class);
                    intent.putExtra("data", billBeenList.get(i));
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(DBCKActivity.this, DBRKDetailActivity.class);
                    intent.putExtra("data", billBeenList.get(i));
                    startActivityForResult(intent, 1);
                }
            }
        });
        searchBillfast();
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // The search screen is started without a request code, so it never triggers
                // onActivityResult here.
                Intent intent = new Intent(this,DBCKSeachActivity.class);
                intent.putExtra("type1",type1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1. Any other return, including a cancel, leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            searchBillfast();
        }
    }

    private void searchBillfast() {
        // The session ids come from shared preferences. The date range and the empty filters are
        // packed as a JSON string under "pds". startrq and endrq are read at call time, so the tab
        // listener must set them before it calls this.
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "bill.Mbilldb");
        params.put("type", "107");
        params.put("fun", "find_list");
        params.put("type1", type1);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startrq", startrq);
            jsonObject.put("endrq", endrq);
            jsonObject.put("billno", "");
            jsonObject.put("outmarket", "");
            jsonObject.put("inmarket", "");
            jsonObject.put("status", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                // The loader is closed before parsing, so it goes away even if reading the
                // response throws.
                closeLoading();
                String errCode = response.getString("errCode");
                // Only errCode "100" counts as success. Any other code shows errMsg and leaves the
                // list unchanged.
                if (errCode.equals("100")) {
                    JSONArray result = response.getJSONArray("result");
                    Gson gson = new Gson();
                    List<BillBeen> tempData = gson.fromJson(result.toString(), new TypeToken<List<BillBeen>>() {
                    }.getType());
                    billBeenList.clear();
                    billBeenList.addAll(tempData);
                    JSONObject sumrow = response.getJSONObject("sumrow");
                    String count = "", je = "";
                    // Empty count or je strings show as "0". For example, a result of two bills
                    // with count "2" and je "" shows two rows, "2" and "0".
                    if (sumrow.getString("count").equals("")) {
                        count = "0";
                    } else {
                        count = sumrow.getString("count");
                    }
                    if (sumrow.getString("je").equals("")) {
                        je = "0";
                    } else {
                        je = sumrow.getString("je");
                    }
                    storeBHAdapter.notifyDataSetChanged();
                    billNum.setText(count);
                    totalJe.setText(je);
                } else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                // On a transport failure, the previous list and totals stay on screen.
                showToast("网络请求失败");
            }
        });

    }

}
