/*
 * Lists the bills returned by the find_unAcceptlist call for the stored store within a date range
 * picked from four tabs, and lets the user filter, search or open them. init builds the tabs and
 * the list, then calls searchBillfast, which posts the startrq/endrq range. loadData refills
 * ordersList, the list the adapter displays, and keeps the full result in resultArray for the
 * jh_num and sj_num filters. Tapping an item opens DLRWDetailActivity with request code 99, and a
 * result of 99 runs the query again. onNewIntent can also push a ready-made response through
 * loadData.
 */
package com.solvavex.shouchi.ui.main.ckgl.dlrw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DLRWActivity extends BaseActivity {
    /**
     * Shared with dlrwAdapter: every update clears and refills it in place and then calls
     * notifyDataSetChanged.
     */
    List<JSONObject> ordersList = new ArrayList<>();
    DLRWAdapter dlrwAdapter = null;
    @Bind(R.id.tablayout)
    TabLayout tablayout;

    /**
     * Both ends start at getAnyTime(0), the values tab 0 assigns, so the query run from init uses
     * the first tab's range.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    @Bind(R.id.jh_num)
    TextView jhNum;

    @Bind(R.id.sj_num)
    TextView sjNum;

    @Bind(R.id.rl)
    RecyclerView recyclerView;
    /**
     * The last full result from the server; the jh_num and sj_num filters read from it, so they do
     * nothing while it is still null.
     */
    JSONArray resultArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_c_k_g_l);
        ButterKnife.bind(this);
        setTitle("待领任务");
        init();
    }

    private void init() {
        String[] mstrTabTitles = new String[]{"今天", "昨天", "近三天", "近七天"};
        // Tabs are added blank and labelled in a second pass by index, so tab i gets
        // mstrTabTitles[i].
        for (int i = 0; i < mstrTabTitles.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < mstrTabTitles.length; i++) {
            tablayout.getTabAt(i).setText(mstrTabTitles[i]);
        }

        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab sets the offsets passed to getAnyTime: today 0 to 0, yesterday 1 to 1,
                // three days 3 to 0, seven days 7 to 0. Any other position keeps the previous
                // range but still reloads.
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
                        startrq = GetData.getAnyTime(7);
                        endrq = GetData.getAnyTime(0);
                        break;
                }
                searchBillfast();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the already selected tab does not reload the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //单据列表适配器、控件
        dlrwAdapter = new DLRWAdapter(ordersList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dlrwAdapter);
        dlrwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes ordersList, which after a jh_num or sj_num click holds only the
                // filtered items, so it matches the row the user tapped.
                try {
                    Intent intent = new Intent(DLRWActivity.this, DLRWDetailActivity.class);
                    intent.putExtra("id", ordersList.get(position).getString("id"));
                    // Request code 99 is matched in onActivityResult to reload after the task is
                    // accepted.
                    DLRWActivity.this.startActivityForResult(intent, 99);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        searchBillfast();

    }

    private void searchBillfast() {
        // No extra HTTP headers are sent.
        Map<String, String> header = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "warehousebill.Mbillwarehouse");
        params.put("fun", "find_unAcceptlist");
        params.put("page", "1");
        // Only the first page of up to 100 bills is requested, and no further pages are loaded.
        params.put("limit", "100");
        // The filter travels as a JSON string under pds: the date range plus STORE_ID from
        // preferences.
        JSONObject pdsJson = new JSONObject();
        try {
            pdsJson.put("startrq", startrq);
            pdsJson.put("endrq", endrq);
            pdsJson.put("market", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pdsJson.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), params, header, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                String errcode = response.getString("errCode");
                String errmsg = response.getString("errMsg");
                // Only errCode "100" counts as success; any other code shows errMsg and leaves the
                // list as it was.
                if (errcode.equals("100")) {
                    loadData(response);
                } else {
                    showToast(errmsg);
                }
            }

            @Override
            public void failed(String msg) {
                showToast(msg);
            }
        });


    }

    private void loadData(JSONObject response) throws JSONException {
        // sj counts items of type 1001; every other item, whatever its type, goes into the jhNum
        // count.
        int sj = 0;
        ordersList.clear();
        resultArray = response.getJSONArray("result");
        for (int i = 0; i < resultArray.length(); i++) {
            JSONObject jbj = resultArray.getJSONObject(i);
            ordersList.add(jbj);
            if (jbj.getString("type").equals("1001")) {
                sj = sj + 1;
            }
        }
        dlrwAdapter.notifyDataSetChanged();
        // Example: 5 results, 2 of type 1001, give jhNum 3 and sjNum 2. These counts always
        // describe the full result, even after a filter shrinks ordersList.
        jhNum.setText((ordersList.size() - sj) + "");
        sjNum.setText(sj + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 99; DLRWDetailActivity sets result 99 only after acceptBill succeeds.
        if (requestCode == 99 && resultCode == 99) {
            //领取任务，单据从列表消失
            searchBillfast();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Expects "info" to hold a JSON response shaped like the find_unAcceptlist reply, with a
        // "result" array. A JSONException is only printed.
        String str = intent.getStringExtra("info");
        try {
            JSONObject response = new JSONObject(str);
            loadData(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.ll_search, R.id.jh_num, R.id.sj_num})
    public
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // The search screen receives the same fun name this screen queries with.
                Intent intent = new Intent(DLRWActivity.this, DLRWSeachActivity.class);
                intent.putExtra("fun", "find_unAcceptlist");
                startActivity(intent);
                break;
            case R.id.jh_num:
                if (resultArray == null) {
                    break;
                }
                // Rebuilds ordersList from resultArray with only type 1002 items; items whose type
                // cannot be read are skipped, and the counts are not changed.
                ordersList.clear();
                for (int i = 0; i < resultArray.length(); i++) {
                    try {
                        JSONObject jbj = resultArray.getJSONObject(i);
                        if (jbj.getString("type").equals("1002")) {
                            ordersList.add(jbj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dlrwAdapter.notifyDataSetChanged();
                break;
            case R.id.sj_num:
                if (resultArray == null) {
                    break;
                }
                // Same rebuild as for jh_num, keeping only type 1001 items.
                ordersList.clear();
                for (int i = 0; i < resultArray.length(); i++) {
                    try {
                        JSONObject jbj = resultArray.getJSONObject(i);
                        if (jbj.getString("type").equals("1001")) {
                            ordersList.add(jbj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dlrwAdapter.notifyDataSetChanged();
                break;
        }
    }

}
