/*
 * Lists server bills of type 305 for a date range chosen from four tabs and shows them through
 * SPTJAdapter. searchBillfast reloads billBeenList from startrq and endrq, which the tab listener
 * sets before each call. The plus menu and a row tap open SPTJDetailActivity, and the list reloads
 * when that screen returns result code 1. The search area opens SPTJSeachActivity, and a JSON
 * array delivered later to onNewIntent in an "info" extra replaces the list.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPTJActivity extends BaseActivity {


    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.list_bill)
    RecyclerView listBill;
    /**
     * The adapter is built over this same list, so every refresh clears and refills it in place
     * and then calls notifyDataSetChanged. Assigning a new list would leave the adapter showing
     * the old one.
     */
    List<JSONObject> billBeenList = new ArrayList<>();
    SPTJAdapter sptjAdapter;
    /**
     * Both start at GetData.getAnyTime(0), the same range tab 0 sets, and the first load relies on
     * these defaults.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_s_p_t_j);
        ButterKnife.bind(this);
        setTitle("售价调整单");
        setMenuImage(R.mipmap.ic_jia);
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra empties the list and shows a toast. If the array fails to parse partway,
        // the rows added before the error stay.
        String info = intent.getStringExtra("info");
        billBeenList.clear();
        if(info==null){
            showToast("未查询到数据");
        }else {
            try {
                JSONArray array = new JSONArray(info);
                for (int i = 0; i < array.length(); i++) {
                    billBeenList.add((JSONObject) array.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sptjAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        startActivityForResult(new Intent(this, SPTJDetailActivity.class), 1);
    }

    private void init() {
        String title[] = {"今天", "昨天", "近三天", "本月"};
        // All tabs are created first and then labelled by index, so the title order fixes which
        // tab maps to which case below.
        for (int i = 0; i < title.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < title.length; i++) {
            tablayout.getTabAt(i).setText(title[i]);
        }
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 uses getAnyTime(0) for both ends and tab 1 uses 1 for both. Tab 2 spans
                // offset 3 to 0, and tab 3 runs from getFirstDate() to offset 0.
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

            // Reselecting the current tab triggers nothing, so it does not refresh the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        sptjAdapter = new SPTJAdapter(this, billBeenList);
        listBill.setLayoutManager(new LinearLayoutManager(this));
        listBill.setAdapter(sptjAdapter);

        sptjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SPTJActivity.this, SPTJDetailActivity.class);
                // The detail screen receives the row as a JSON string under "data". The plus menu
                // opens the same screen without it, and both use request code 1.
                intent.putExtra("data", billBeenList.get(position).toString());
                startActivityForResult(intent, 1);
            }
        });

        // Adding the first tab already selected it before the listener was attached, so the
        // initial load is started here with the default dates.
        searchBillfast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the detail screen reloads; any other return keeps the current
        // list.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        searchBillfast();
                        break;
                }
                break;
        }
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // Started without a request code, so nothing returns here through
                // onActivityResult.
                startActivity(new Intent(this, SPTJSeachActivity.class));
                break;
        }
    }

    /**
     * Posts the current date range with model bill.mpricelsj, fun find_list and type 305, and
     * shows a loading dialog until either callback closes it.
     */
    private void searchBillfast() {
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        pars.put("model", "bill.mpricelsj");
        pars.put("fun", "find_list");
        pars.put("type", "305");
        JSONObject object = new JSONObject();
        try {
            object.put("startrq", startrq);
            object.put("endrq", endrq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pars.put("pds", object.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject object) throws IOException, JSONException {
                closeLoading();
                String errCode = object.getString("errCode");
                // The list is cleared before errCode is checked, so an error response empties the
                // screen and shows errMsg instead.
                billBeenList.clear();
                if (errCode.equals("100")) {
                    JSONArray arry = object.getJSONArray("result");
                    for (int i = 0; i < arry.length(); i++) {
                        billBeenList.add((JSONObject) arry.get(i));
                    }
                    sptjAdapter.notifyDataSetChanged();
                } else {
                    sptjAdapter.notifyDataSetChanged();
                    showToast(object.getString("errMsg"));
                }
            }

            @Override
            public void failed(String data) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }


}
