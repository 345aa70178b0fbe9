/*
 * Shows loss or overflow bills for one date range chosen from four tabs; type "103" means loss and
 * any other value means overflow. onCreate reads the type extra and calls init, which builds the
 * tabs, attaches SPBSAdapter to billBeenList and runs searchBillfast once. searchBillfast posts
 * the type and the startrq/endrq range to the server and refills billBeenList in place. The
 * adapter holds that same list object, so notifyDataSetChanged is enough to redraw it. Results
 * from the search screen arrive as extras in onNewIntent, and a detail screen that returns result
 * code 1 for request 1 triggers a fresh query.
 */
package com.solvavex.shouchi.ui.main.kc.bs;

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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPBSActivity extends BaseActivity {

    //商品报损与商品报溢 传递 类型：103是报损，其他为报溢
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
     * billBeenList is the one list handed to SPBSAdapter. It is cleared and refilled rather than
     * replaced, so the adapter keeps seeing the same object.
     */
    SPBSAdapter spbsAdapter;
    List<CgddBeen> billBeenList = new ArrayList<>();

    /**
     * Both ends start at the same values that tab 0 sets, and any tab selection overwrites them
     * before the next query.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_store_b_h);
        ButterKnife.bind(this);
        setMenuImage(R.mipmap.ic_jia);
        // getStringExtra returns null when the extra is missing, and type.equals would then throw,
        // so every caller must pass type.
        type = getIntent().getStringExtra("type");
        //商品报损：type:103  否则为商品报溢
        if (type.equals("103")) {
            setTitle("商品报损单");
        } else {
            setTitle("商品报溢单");
        }
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The search screen sends its rows, bill count and amount total as extras. This cast is
        // unchecked. The list is cleared in both branches, so no old rows remain, and an empty or
        // missing list resets both totals to "0".
        List<CgddBeen> list = (List<CgddBeen>) intent.getSerializableExtra("cgdd_info");
        billBeenList.clear();
        if (list == null || list.size() == 0) {
            showToast("未查询到数据");
            billNum.setText("0");
            totalJe.setText("0");
        } else {
            String djgs = intent.getStringExtra("count");
            String jezj = intent.getStringExtra("je");
            billBeenList.addAll(list);
            billNum.setText(djgs);
            totalJe.setText(jezj);
        }
        // spbsAdapter already exists here because onCreate always runs init.
        spbsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        // Unlike a row click, this sends no data extra. Request code 1 lets onActivityResult
        // reload the list when the detail screen returns.
        Intent in = new Intent(this, SPBSDetailActivity.class);
        in.putExtra("type", type);
        startActivityForResult(in, 1);
    }

    private void init() {
        String[] tabNames = new String[]{"今天", "昨天", "近三天", "本月"};

        // Tabs are added first and then labelled by index in a second pass. Both loops run to
        // tabNames.length, so getTabAt always finds a tab.
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = tablayout.newTab();
            tablayout.addTab(tab);
        }
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setText(tabNames[i]);
        }
        // The listener is registered after the tabs exist, so the first load comes from the direct
        // searchBillfast call at the end of init.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab sets the range sent to the server. Tab 1 uses getAnyTime(1) for both
                // ends, tab 2 runs from getAnyTime(3) to getAnyTime(0), and tab 3 runs from
                // getFirstDate to getAnyTime(0). Every selection then queries again.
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
        spbsAdapter = new SPBSAdapter(billBeenList, this);
        listBill.setAdapter(spbsAdapter);
        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(SPBSActivity.this, SPBSDetailActivity.class);
                // The tapped row's CgddBeen goes to the detail screen. position indexes
                // billBeenList, the same list the adapter draws from.
                in.putExtra("data", billBeenList.get(position));
                in.putExtra("type", type);
                startActivityForResult(in, 1);
            }
        });
        searchBillfast();
    }


    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(this, SPBSSeachActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 1 reloads the list. Any other code leaves the current
        // rows as they are.
        if (requestCode==1&&resultCode==1){
            searchBillfast();
        }
    }

    /**
     * Sends the same find_list request as the search screen, but only the date range is filled in
     * and every other filter is an empty string.
     */
    private void searchBillfast() {
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "bill.mbillsy");
        params.put("type", type);
        params.put("fun", "find_list");

        JSONObject pds = new JSONObject();
        try {
            pds.put("startrq", startrq);
            pds.put("endrq", endrq);
            pds.put("billno", "");
            pds.put("market", "");
            pds.put("num", "");
            pds.put("barcode", "");
            pds.put("status", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());
        showLoading("加载中...");
        // Both callbacks call closeLoading first, so the loading indicator is dismissed on
        // success, on a server error and on a network failure.
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                // errCode "100" marks success. Any other code shows the server's errMsg and leaves
                // the list unchanged.
                if (errCode.equals("100")) {
                    JSONArray result = jsonObject.getJSONArray("result");
                    List<CgddBeen> list = new Gson().fromJson(result.toString(), new TypeToken<List<CgddBeen>>() {
                    }.getType());
                    billBeenList.clear();
                    billBeenList.addAll(list);
                    JSONObject sumrow = jsonObject.getJSONObject("sumrow");
                    // An empty count or je is shown as "0". For example, a count of "" shows 0,
                    // while "5" is shown as is.
                    String djgs = sumrow.getString("count").equals("") ? "0" : sumrow.getString("count");
                    String jezj = sumrow.getString("je").equals("") ? "0" : sumrow.getString("je");
                    spbsAdapter.notifyDataSetChanged();
                    billNum.setText(djgs);
                    totalJe.setText(jezj);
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
