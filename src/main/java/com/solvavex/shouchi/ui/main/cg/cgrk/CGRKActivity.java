/*
 * Shows purchase receipts or returns to suppliers, chosen by the "type" extra, with totals and a
 * tab bar of date ranges. Tab choices set startrq and endrq, and each load runs searchBillfast,
 * which rewrites the shared billBeenList and the two totals. A new intent from a search screen
 * replaces the list the same way. Tapping a row or the menu opens CGRKDetailActivity with request
 * code 1, and a result code of 1 from it reloads the list. init must run after ButterKnife.bind,
 * because it uses the bound tab bar and list.
 */
package com.solvavex.shouchi.ui.main.cg.cgrk;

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

public class CGRKActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.total_je)
    TextView totalJe;
    @Bind(R.id.bill_num)
    TextView billNum;
    @Bind(R.id.list_bill)
    ListView listBill;
    /**
     * The intent's type is sent unchanged as the request's type parameter and passed on to the
     * detail and search screens.
     */
    String type = "";
    /**
     * The adapter keeps this exact list, so every update clears and refills it in place; assigning
     * a new list would leave the adapter showing the old one.
     */
    List<CgddBeen> billBeenList = new ArrayList<>();
    CGRKAdapter cgrkAdapter;
    /**
     * Both dates start at getAnyTime(0), which is also the range for the first tab, so the first
     * load matches tab 0.
     */
    String startrq = GetData.getAnyTime(0), endrq = GetData.getAnyTime(0);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_store_b_h);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // type must be present in the launching intent, since a null extra makes equals throw;
        // "101" gets one title and any other value the other.
        if (type.equals("101")) {
            setTitle("采购入库");
        } else {
            setTitle("采购退厂");
        }
        setMenuImage(R.mipmap.ic_jia);
        init();
    }

    /**
     * Receives search results when the activity is brought back with a new intent. The list is
     * cleared first, so a missing or empty cgdd_info leaves an empty list with both totals set to
     * "0". The unchecked cast requires the extra to hold a list of CgddBeen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        List<CgddBeen> csxxBeenList = (List<CgddBeen>) intent.getSerializableExtra("cgdd_info");
        billBeenList.clear();
        if (csxxBeenList == null || csxxBeenList.size() == 0) {
            showToast("未查询到数据");
            billNum.setText("0");
            totalJe.setText("0");
        } else {
            String count = intent.getStringExtra("count");
            String je = intent.getStringExtra("je");
            billBeenList.addAll(csxxBeenList);
            billNum.setText(count);
            totalJe.setText(je);
        }
        // cgrkAdapter is created in init during onCreate, so it exists whenever a new intent
        // arrives.
        cgrkAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        Intent intent = new Intent(CGRKActivity.this, CGRKDetailActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 1);
    }

    /**
     * Both loops use the length of titles, so adding a title adds a tab and its label together.
     */
    private void init() {
        String[] titles = new String[]{"今天", "昨天", "近三天", "本月"};
        for (int i = 0; i < titles.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int j = 0; j < titles.length; j++) {
            tablayout.getTabAt(j).setText(titles[j]);
        }
        // The listener is set after the tabs are added, so selecting the first tab while adding
        // does not start a load; the explicit searchBillfast at the end of init does that. Tapping
        // the tab that is already selected goes to onTabReselected, which does nothing, so it does
        // not reload.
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
                    // Tab 2 runs from getAnyTime(3) to getAnyTime(0), and tab 3 from
                    // GetData.getFirstDate() to getAnyTime(0).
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
        cgrkAdapter = new CGRKAdapter(billBeenList, this);
        listBill.setAdapter(cgrkAdapter);
        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CGRKActivity.this, CGRKDetailActivity.class);
                // The position indexes the shared list directly, which works because the adapter
                // shows the same list in the same order.
                intent.putExtra("data", billBeenList.get(i));
                intent.putExtra("type", type);
                startActivityForResult(intent, 1);
            }
        });
        searchBillfast();
    }

    /**
     * Only request code 1 with result code 1 reloads; any other result from the detail screen
     * leaves the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            searchBillfast();
        }
    }

    /**
     * Opens the search screen with the same type so it can query the same kind of bill.
     */
    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(CGRKActivity.this, CGRKSeachActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the bills for the current startrq and endrq with every other filter empty. On errCode
     * "100" it replaces the list and totals; otherwise it toasts the server's message. The loading
     * indicator is closed in both the success and the failure callback.
     */
    private void searchBillfast() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "bill.mbillcgrk");
        map.put("type", type);
        map.put("fun", "find_list");
        JSONObject p = new JSONObject();
        try {
            p.put("startrq", startrq);
            p.put("endrq", endrq);
            p.put("billno", "");
            p.put("num", "");
            p.put("barcode", "");
            p.put("status", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", p.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(final JSONObject response) throws IOException, JSONException {
                closeLoading();
                final String errCode = response.getString("errCode");
                if (errCode.equals("100")) {
                    JSONArray result = response.getJSONArray("result");
                    Gson gson = new Gson();
                    // The parsed list is copied into billBeenList rather than assigned, which
                    // keeps the adapter's reference valid.
                    List<CgddBeen> billBeenList2 = gson.fromJson(result.toString(), new TypeToken<List<CgddBeen>>() {
                    }.getType());
                    billBeenList.clear();
                    billBeenList.addAll(billBeenList2);
                    JSONObject sumrow = response.getJSONObject("sumrow");
                    // A blank count or je is shown as "0"; for example, sumrow {count:"",
                    // je:"12.5"} shows 0 bills and 12.5.
                    String count = sumrow.getString("count").equals("") ? "0" : sumrow.getString("count");
                    String je = sumrow.getString("je").equals("") ? "0" : sumrow.getString("je");
                    cgrkAdapter.notifyDataSetChanged();
                    billNum.setText(count);
                    totalJe.setText(je);
                } else {
                    String errMsg = response.getString("errMsg");
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(final String msg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }
}
