/*
 * Lists stocktake bills and lets the user filter them by date tab or by bill-number text.
 * searchBillfast posts a query to the server and refills billBeenList in place. StorePDLRAdapter
 * holds that same list and redraws it on notifyDataSetChanged. Tabs change the startrq/endrq range
 * before reloading, while text searches send a single filter instead. Rows and the menu button
 * open StorePDLRDetailActivity, and a return with result code 1 triggers a reload; onNewIntent can
 * also replace the list with bills passed in an intent.
 */
package com.solvavex.shouchi.ui.main.cc.pdlr;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.maning.library.MClearEditText;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorePDLRActivity extends BaseActivity {

    @Bind(R.id.et_billno)
    MClearEditText etBillno;
    @Bind(R.id.list_bill)
    ListView listBill;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Both ends start at GetData.getAnyTime(0), the same values the first tab sets, so the initial
     * load matches the default tab.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    /**
     * Shared by reference with the adapter, so it is changed with clear/addAll and never
     * reassigned; a new list object would not be seen by the adapter.
     */
    List<CgddBeen> billBeenList = new ArrayList<>();
    StorePDLRAdapter storePDAdapter;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // "cgdd_info" carries a serialized bill list; a missing or empty one clears the screen and
        // shows a toast.
        List<CgddBeen> posts = (List<CgddBeen>) intent.getSerializableExtra("cgdd_info");
        billBeenList.clear();
        if (posts == null || posts.size() == 0) {
            showToast("未查询到数据");
        } else {
            billBeenList.addAll(posts);
        }
        // storePDAdapter is created in init, so this relies on onCreate having already run.
        storePDAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must come before init, which uses tablayout and listBill. init must come before the
        // searches, because their callbacks notify storePDAdapter.
        setContentLayout(R.layout.activity_store_pdlr);
        ButterKnife.bind(this);
        setTitle("盘点单");
        setMenuImage(R.mipmap.ic_jia);
        init();
        downStore();
        etBillno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String searchtex = etBillno.getText().toString().trim();
                // Blank input runs no search, but the field is cleared either way; returning false
                // lets the default editor action proceed.
                if (searchtex.length() != 0) searchBillfast(searchtex);
                etBillno.setText("");
                return false;
            }
        });
        // Initial load with the default date range.
        searchBillfast(null);
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        // No "data" extra is passed here, unlike the row click.
        Intent intent = new Intent(this, StorePDLRDetailActivity.class);
        startActivityForResult(intent, 1);

    }

    private void init() {
        //初始化标题
        String[] orderStatusTitle = {"今天", "昨天", "近三天", "本月"};
        // Tabs are added first and labelled in a second pass; getTabAt(i) is non-null then because
        // all four tabs exist.
        for (int i = 0; i < orderStatusTitle.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < orderStatusTitle.length; i++) {
            tablayout.getTabAt(i).setText(orderStatusTitle[i]);
        }
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow orderStatusTitle, and every case writes both dates before the
                // reload below.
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
                // Runs on each new tab selection; tapping the already selected tab goes to
                // onTabReselected and does not reload.
                searchBillfast(null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        storePDAdapter = new StorePDLRAdapter(billBeenList, this);
        listBill.setAdapter(storePDAdapter);

        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StorePDLRActivity.this, StorePDLRDetailActivity.class);
                // The row's bill object goes to the detail screen under "data".
                intent.putExtra("data", billBeenList.get(position));
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with the current date range only when the detail screen returns result code 1.
        if (requestCode == 1 && resultCode == 1) {
            searchBillfast(null);
        }
    }

    private void searchBillfast(String searchtext) {
        Map<String, String> map = new HashMap();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "bill.mbillpd");
        map.put("type", "108");
        map.put("fun", "find_list");
        // Requests only the first page of at most 100 bills; later pages are not fetched.
        map.put("fzflag", "0");
        map.put("page", "1");
        map.put("limit", "100");
        JSONObject jsonObjectpds = new JSONObject();
        try {
            // null means a date query: the current range with empty billno, market and status.
            // Text means only "filter" is sent, without dates.
            if (searchtext == null) {
                jsonObjectpds.put("startrq", startrq);
                jsonObjectpds.put("endrq", endrq);
                jsonObjectpds.put("billno", "");
                jsonObjectpds.put("market", "");
                jsonObjectpds.put("status", "");
            } else jsonObjectpds.put("filter", searchtext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", jsonObjectpds.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                if (jsonObject.getString("errCode").equals("100")) {
                    JSONArray billArray = jsonObject.getJSONArray("result");
                    // Cleared before the count is checked, so an empty result also empties the
                    // list.
                    billBeenList.clear();
                    if (billArray.length() == 0) {
                        showToast("没有数据");
                        storePDAdapter.notifyDataSetChanged();
                    } else {
                        Gson gson = new Gson();
                        // Gson maps the result array straight into CgddBeen objects.
                        List<CgddBeen> bills = gson.fromJson(billArray.toString(), new TypeToken<List<CgddBeen>>() {
                        }.getType());
                        billBeenList.addAll(bills);
                        storePDAdapter.notifyDataSetChanged();
                    }
                } else showToast(jsonObject.getString("errMsg"));
            }

            @Override
            public void failed(String result_string) {
                closeLoading();
                showToast("网络请求失败");

            }
        });
    }

    private void downStore() {
        Map<String, String> map = new HashMap();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mselect");
        map.put("fun", "getAllmarket");
        App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                // Saves the raw result array as a JSON string in shared preferences under
                // "STORE_LIST"; no loading dialog is shown for this request.
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                SPHelper.getInstance().putString("STORE_LIST", jsonArray.toString());
            }

            @Override
            public void failed(String result_string) {
                showToast("网络请求失败");
            }
        });
    }

    @OnClick({R.id.tv_search_xz, R.id.ll_search})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_search_xz:
                String searchtext = etBillno.getText().toString();
                // Unlike the editor action, this keeps the typed text and warns when it is empty;
                // the text is not trimmed, so input of only spaces is still sent.
                if (searchtext.length() > 0) searchBillfast(searchtext);
                else showToast("请输入单据编号");
                break;
            case R.id.ll_search:
                // Opened with startActivity, so no result code comes back to onActivityResult from
                // this screen.
                intent = new Intent(this, StorePDLRSeachActivity.class);
                startActivity(intent);
                break;
        }
    }
}
