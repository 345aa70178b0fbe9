/*
 * Lists shelving or picking tasks fetched from the server for a date range chosen by tabs, and
 * shows how many are completed and how many are unfinished. A tab selection sets startrq and endrq
 * and calls searchBillfast. A successful response goes to loadData, which caches the full array in
 * resultArray, refills ordersList for the adapter and updates both counts. Tapping a count
 * refilters the cached array without a new request. Tapping a row opens its detail screen, and a
 * matching result from that screen triggers a refetch.
 */
package com.solvavex.shouchi.ui.main.ckgl.ylrw;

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
import com.solvavex.shouchi.ui.main.ckgl.dlrw.DLRWSeachActivity;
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

public class YLRWActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.jh_num)
    TextView jhNum;
    @Bind(R.id.sj_num)
    TextView sjNum;
    @Bind(R.id.rl)
    RecyclerView rl;
    @Bind(R.id.leftTitle)
    TextView leftTitle;
    @Bind(R.id.rightTitle)
    TextView rightTitle;
    /**
     * This is the adapter's backing list. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged shows the new content.
     */
    List<JSONObject> ordersList = new ArrayList<>();
    YLRWAdapter ylrwAdapter = null;
    String type = "";
    /**
     * Date range sent in the query. Both ends start from GetData.getAnyTime(0), and the tab
     * listener replaces them.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    /**
     * True until the first loadData finishes. The first load lists only unfinished orders, and
     * every later load lists all of them.
     */
    boolean one = true;
    /**
     * Last full result array from the server or from a new intent. The count filters in
     * onViewClicked read from it without sending a request.
     */
    JSONArray resultArray = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_c_k_g_l);
        ButterKnife.bind(this);
        // The type extra sets both the title here and the type sent in the query. "1001" gives the
        // shelving title, and any other value gives the picking title.
        type = getIntent().getStringExtra("type");
        if (type.equals("1001")) {
            setTitle("上架任务");
        } else {
            setTitle("拣货任务");
        }
        init();
        leftTitle.setText("完成");
        rightTitle.setText("未完成");
    }

    private void init() {
        // Tabs are created first and then labelled by index, so positions 0 to 3 must match the
        // cases in the listener below.
        String[] tabs = new String[]{"今天", "昨天", "近三天", "近七天"};
        for (int i = 0; i < tabs.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }

        for (int i = 0; i < tabs.length; i++) {
            tablayout.getTabAt(i).setText(tabs[i]);
        }

        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab sets the start and end arguments for GetData.getAnyTime and then
                // reloads. For example, the third tab uses getAnyTime(3) as the start and
                // getAnyTime(0) as the end. A position outside 0 to 3 keeps the previous range.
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

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ylrwAdapter = new YLRWAdapter(ordersList, YLRWActivity.this);
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(ylrwAdapter);

        // 任务详情
        ylrwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = null;
                try {
                    i = new Intent(YLRWActivity.this, YLRWDetailActivity.class);
                    i.putExtra("type", type);
                    i.putExtra("id", ordersList.get(position).getString("id"));
                    startActivityForResult(i, 99);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Adding the first tab already selected tab 0 before the listener existed, so selecting
        // tab 2 here fires onTabSelected and sends the first query with the third tab's range.
        tablayout.getTabAt(2).select();

    }

    private void searchBillfast() {

        // Query parameters are the session ids from SPHelper, the server model and function, the
        // first page of at most 100 rows, and pds, a JSON string carrying the date range, store id
        // and type.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "warehousebill.Mbillwarehouse");
        map.put("fun", "find_acceptlist");
        map.put("page", "1");
        map.put("limit", "100");
        JSONObject pds = new JSONObject();
        try {
            pds.put("startrq",startrq);
            pds.put("endrq",endrq);
            pds.put("market",SPHelper.getInstance().getString("STORE_ID"));
            pds.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds",pds.toString());
        // Only errCode "100" counts as success and loads the rows. Any other code, or a transport
        // failure, shows the message as a toast and leaves the list as it was.
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")){
                    loadData(response);
                }else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String errorInfo) {
                showToast(errorInfo);
            }
        });
    }

    /**
     * Counts rows with status "1" (unfinished) and shows completed as total minus unfinished.
     * Example: 5 results with 2 unfinished give jhNum "3" and sjNum "2"; on the first call the
     * list shows those 2 rows, and on later calls it shows all 5.
     */
    private void loadData(JSONObject response) throws JSONException {
        ordersList.clear();
        resultArray = response.getJSONArray("result");
        int djs = 0;
        for (int i = 0; i < resultArray.length(); i++) {
            JSONObject tempObj = resultArray.getJSONObject(i);
            if(!one) {
                ordersList.add(tempObj);
            }
            if (tempObj.getString("status").equals("1")) { // 1未完成
                djs++;
                if(one) {
                    ordersList.add(tempObj);
                }
            }
        }
        ylrwAdapter.notifyDataSetChanged();
        jhNum.setText(""+(resultArray.length()-djs));
        sjNum.setText(""+djs);
        // Set only after a full pass, so if the first response throws, the next load still filters
        // to unfinished rows.
        one = false;
    }

    /**
     * 刷新单据状态
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The info extra must be a JSON string holding a "result" array shaped like the server
        // response. It is loaded directly, without the errCode check used in searchBillfast.
        String info = intent.getStringExtra("info");
        try {
            loadData(new JSONObject(info));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.jh_num, R.id.ll_search, R.id.sj_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Search opens DLRWSeachActivity with the same server function and type that
            // searchBillfast uses.
            case R.id.ll_search:
                Intent intent = new Intent(YLRWActivity.this, DLRWSeachActivity.class);
                intent.putExtra("fun", "find_acceptlist");
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            // Both count clicks refilter the cached resultArray without a new request. jh_num
            // keeps rows whose status is not "1", and sj_num keeps rows whose status is "1". A row
            // without a status is skipped and logged.
            case R.id.jh_num: // 完成
                ordersList.clear();
                for (int i = 0; i < resultArray.length(); i++) {
                    try {
                        JSONObject object = resultArray.getJSONObject(i);
                        if(!object.getString("status").equals("1")){ // 1未完成
                            ordersList.add(object);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ylrwAdapter.notifyDataSetChanged();
                break;
            case R.id.sj_num: // 未完成
                ordersList.clear();
                for (int j = 0; j < resultArray.length(); j++) {
                    try {
                        JSONObject obj = resultArray.getJSONObject(j);
                        if (obj.getString("status").equals("1")) { // 1未完成
                            ordersList.add(obj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ylrwAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result code of 99 from the detail screen, started with request code 99, causes a
        // refetch, and it uses the current tab's date range.
        if (requestCode == 99 && resultCode == 99) {
            searchBillfast();
        }
    }
}
