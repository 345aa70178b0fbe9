/*
 * Queries the server for warehouse bills in a date range picked by tabs, counts rows with status
 * "1" against the rest, and lists them. onCreate calls init, which builds the tabs and the adapter
 * and runs the first query. searchBillfast posts the query, and on errCode "100" loadData refills
 * resultArray and ordersList and updates both counts. Tapping a count refilters ordersList from
 * resultArray. onNewIntent sends a JSON result through loadData, and onActivityResult with code 99
 * queries again.
 */
package com.solvavex.shouchi.ui.main.ckgl.rwcx;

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

public class RWCXActivity extends BaseActivity {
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
     * This is the list handed to the adapter; it is cleared and refilled in place and never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    List<JSONObject> ordersList = new ArrayList<>();
    RWCXAdapter rwcxAdapter = null;
    /**
     * Both ends start at getAnyTime(0), the same values as tab 0, so the first query matches the
     * initially selected tab.
     */
    String startrq = GetData.getAnyTime(0);

    String endrq = GetData.getAnyTime(0);
    /**
     * Holds the last full server result; the count clicks filter from it, so before any response
     * they produce an empty list.
     */
    JSONArray resultArray = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_c_k_g_l);
        // bind must run before init, because init uses tablayout and rl.
        ButterKnife.bind(this);
        setTitle("已领任务查询");
        init();

        leftTitle.setText("完成");

        rightTitle.setText("未完成");
    }

    private void init() {

        // Tabs are added first and labelled by index afterwards; both loops use tabName.length, so
        // getTabAt(j) always finds a tab.
        String[] tabName = {"今天", "昨天", "近三天", "近七天"};
        for (int i = 0; i < tabName.length; i++) {
            //添加tabitem，文字内容从数据源获取
            tablayout.addTab(tablayout.newTab());
        }
        for (int j = 0; j < tabName.length; j++) {
            //获取对应的tabItem
            TabLayout.Tab tabItem = tablayout.getTabAt(j);
            //设置每个item中的标题文本
            tabItem.setText(tabName[j]);

        }
        //设置选中监听事件
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The listener is set after the tabs exist, so the first tab's automatic selection
            // runs no query here; init runs it. Per position, getAnyTime gets (start, end) offsets 0→(0,0), 1→(1,1),
            // 2→(3,0) and 3→(7,0).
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

            // Tapping the already selected tab queries again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                searchBillfast();
            }
        });
        // The adapter must exist before the query at the end of init, because the response handler
        // calls loadData, which notifies rwcxAdapter.
        rwcxAdapter = new RWCXAdapter(ordersList, this);
        rl.setLayoutManager(new LinearLayoutManager(this));
        rl.setAdapter(rwcxAdapter);
        searchBillfast();

    }

    //查询单据列表
    private void searchBillfast() {

        // Only page 1 with a limit of 100 is requested; logid and sysid are read from SPHelper on
        // every call.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "warehousebill.Mbillwarehouse");
        map.put("fun", "find_alllist");
        map.put("page", "1");
        map.put("limit", "100");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startrq", startrq);
            jsonObject.put("endrq", endrq);
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));
            // The filter goes to the server as a JSON string under "pds", with acceptstatus fixed
            // at "2" and the date range taken from the current tab.
            jsonObject.put("acceptstatus", "2");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.put("pds", jsonObject.toString());
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {

            @Override
            public void success(JSONObject object) throws IOException, JSONException {
                String errCode = object.getString("errCode");
                String errMsg = object.getString("errMsg");
                // Only errCode "100" reaches loadData; any other code shows errMsg and leaves the
                // list unchanged.
                if (errCode.equals("100")) {
                    loadData(object);
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                showToast(msg);

            }
        });
    }

    /**
     * True until the first loadData finishes; the first load lists only status "1" rows, and later
     * loads list every row.
     */
    boolean one = true;

    /**
     * Example: five rows, two with status "1": sj ends at 2, jhNum shows "3" and sjNum "2"; on the
     * first call the list holds the two status "1" rows, later calls hold all five.
     */
    private void loadData(JSONObject object) throws JSONException {
        ordersList.clear();
        resultArray = object.getJSONArray("result");
        int sj = 0;
        for (int j = 0; j < resultArray.length(); j++) {
            JSONObject js = resultArray.getJSONObject(j);
            if (!one) {
                ordersList.add(js);
            }
            if (js.getString("status").equals("1")) { //状态为1
                sj++;  //返回未完成个数
                if (one) {
                    ordersList.add(js);
                }
            }
        }
        rwcxAdapter.notifyDataSetChanged();
        // The subtraction runs before the string concatenation, so 5 - 2 + "" gives "3".
        jhNum.setText(resultArray.length() - sj + "");
        sjNum.setText(sj + "");
        one = false;

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String str = intent.getStringExtra("info");

        try {
            // The extra must parse to an object with a "result" array of rows carrying "status"; a
            // parse failure is only printed and leaves the screen as it was.
            JSONObject object = new JSONObject(str);
            loadData(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * jh_num lists rows whose status is not "1" and sj_num lists rows with status "1", matching
     * the counts those views show; neither changes the counts or the one flag.
     */
    @OnClick({R.id.ll_search, R.id.jh_num, R.id.sj_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(this, DLRWSeachActivity.class);
                intent.putExtra("fun", "find_alllist");
                startActivity(intent);
                break;
            case R.id.jh_num:
                ordersList.clear();
                for (int i = 0; i < resultArray.length(); i++) {
                    try {
                        JSONObject js = resultArray.getJSONObject(i);
                        if (!js.getString("status").equals("1")) {
                            ordersList.add(js);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                rwcxAdapter.notifyDataSetChanged();
                break;
            case R.id.sj_num:

                ordersList.clear();
                for (int i = 0; i < resultArray.length(); i++) {
                    try {
                        JSONObject js = resultArray.getJSONObject(i);
                        if (js.getString("status").equals("1")) {
                            ordersList.add(js);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                rwcxAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 99; the new query uses the currently selected tab's dates.
        if (requestCode == 99 && resultCode == 99) {
            //跟新界面
            searchBillfast();
        }

    }
}
