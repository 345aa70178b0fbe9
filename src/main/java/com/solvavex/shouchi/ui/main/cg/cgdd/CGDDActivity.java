/*
 * Lists purchase order bills for a date range and shows their count and total amount. onCreate
 * sets the layout and calls init, which builds four date-range tabs, attaches the adapter to
 * billBeenList and runs searchBillfast once. Selecting a tab updates startrq and endrq and
 * searches again, and returning from the detail screen with result code 1 also refreshes. Bills
 * can also arrive through onNewIntent, which replaces the list contents directly. Every path
 * changes billBeenList in place, because the adapter holds that same list object.
 */
package com.solvavex.shouchi.ui.main.cg.cgdd;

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

public class CGDDActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.total_je)
    TextView totalJe;
    @Bind(R.id.bill_num)
    TextView billNum;
    @Bind(R.id.list_bill)
    ListView listBill;
    /**
     * Shared with CGDDAdapter by reference, so replace its contents with clear and addAll rather
     * than assigning a new list, or the adapter keeps showing the old one.
     */
    List<CgddBeen> billBeenList = new ArrayList<>();
    CGDDAdapter cgrkAdapter;

    /**
     * The initial range uses the same offset as tab 0, so the startup search in init matches the
     * first tab's range.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_store_b_h);
        ButterKnife.bind(this);
        setTitle("采购订单");
        setMenuImage(R.mipmap.ic_jia);//显示加号
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The cast is unchecked and assumes the extra holds CgddBeen items. Count and amount come
        // as separate string extras and are shown only for a non-empty list; a null or empty list
        // shows "0" for both along with a toast.
        List<CgddBeen> billBeens = (List<CgddBeen>) intent.getSerializableExtra("cgdd_info");
        billBeenList.clear();
        if (billBeens != null && billBeens.size() != 0) {
            String count = intent.getStringExtra("count");
            String je = intent.getStringExtra("je");
            billBeenList.addAll(billBeens);
            billNum.setText(count);
            totalJe.setText(je);
        } else {
            showToast("未查询到数据");
            billNum.setText("0");
            totalJe.setText("0");
        }
        // cgrkAdapter is created in init during onCreate, so this call needs the activity to have
        // been created first.
        cgrkAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        Intent intent = new Intent(this, CGDDDetailActivity.class);
        // Request code 1 pairs with onActivityResult, which refreshes only when the detail screen
        // returns result code 1.
        startActivityForResult(intent, 1);
    }

    private void init() {
        String[] cus = {"今天", "昨天", "近三天", "本月"};
        // Tabs are added first and named by index in a second pass. The selection listener is
        // attached afterwards, so adding tabs does not fire a search.
        for (int i = 0; i < cus.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < cus.length; i++) {
            tablayout.getTabAt(i).setText(cus[i]);//设置tab名称
        }
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each position sets both bounds: 0 and 1 use one getAnyTime offset for start and
                // end, 2 uses offset 3 to offset 0, and 3 runs from getFirstDate to offset 0.
                // Picking position 2, for example, sends startrq=getAnyTime(3) and
                // endrq=getAnyTime(0).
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

            // Tapping the already selected tab does nothing, so it does not re-run the search.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        cgrkAdapter = new CGDDAdapter(billBeenList, this);
        listBill.setAdapter(cgrkAdapter);
        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CGDDActivity.this, CGDDDetailActivity.class);
                // The tapped bill is passed as the "data" extra, and the detail screen's result
                // code 1 triggers a refresh through onActivityResult.
                intent.putExtra("data", billBeenList.get(i));
                startActivityForResult(intent, 1);
            }
        });
        searchBillfast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            searchBillfast();
        }
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(this, CGDDSeachActivity.class);
                // Started without a request code, so onActivityResult here never refreshes after
                // the search screen closes.
                startActivity(intent);
                break;
        }
    }

    //按所选日期范围快速查询
    private void searchBillfast() {

        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "bill.mbillcgdd");
        params.put("type", "201");
        params.put("fun", "find_list");

        // Only the date bounds are filled; billno, num, barcode and status go out as empty
        // strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startrq", startrq);
            jsonObject.put("endrq", endrq);
            jsonObject.put("billno", "");
            jsonObject.put("num", "");
            jsonObject.put("barcode", "");
            jsonObject.put("status", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("pds", jsonObject.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {

            @Override
            public void success(JSONObject json) throws IOException, JSONException {
                closeLoading();

                String errCode = json.getString("errCode");

                // errCode "100" is the only success case; otherwise the server's errMsg is shown
                // and the list keeps its old rows.
                if (errCode.equals("100")) {
                    JSONArray result = json.getJSONArray("result");
                    Gson gson = new Gson();
                    List<CgddBeen> billBeens = gson.fromJson(result.toString(), new TypeToken<List<CgddBeen>>() {
                    }.getType());
                    billBeenList.clear();
                    billBeenList.addAll(billBeens);
                    // The list has already been cleared and refilled at this point. getString
                    // throws JSONException if sumrow lacks count or je, which leaves the labels
                    // and adapter un-notified.
                    JSONObject sumrow = json.getJSONObject("sumrow");
                    // An empty count or je is shown as "0" rather than as a blank label.
                    String count = sumrow.getString("count").equals("") ? "0": sumrow.getString("count");
                    String je = sumrow.getString("je").equals("") ? "0": sumrow.getString("je");
                    cgrkAdapter.notifyDataSetChanged();
                    billNum.setText(count);
                    totalJe.setText(je);

                } else {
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
