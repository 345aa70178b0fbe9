/*
 * List screen that loads transfer bills for a date range and shows their count and total amount.
 * Tab selection sets startrq and endrq, then searchBillfast posts a find_list request and refills
 * billBeenList, which StoreBHAdapter renders from the same list object. Tapping a row opens
 * StoreBHDetailActivity with that bill, and the menu button opens it empty. Both use request code
 * 1, and a result of 1 triggers a reload. Results delivered through onNewIntent replace the list
 * and totals without a request.
 */
package com.solvavex.shouchi.ui.main.cc.dbsq;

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

public class StoreBHActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.total_je)
    TextView totalJe;
    @Bind(R.id.bill_num)
    TextView billNum;
    @Bind(R.id.list_bill)
    ListView listBill;
    /**
     * Shared with StoreBHAdapter by reference: it is always updated in place with clear and
     * addAll, because assigning a new list would leave the adapter showing the old one.
     */
    List<BillBeen> billBeenList = new ArrayList<>();
    StoreBHAdapter storeBHAdapter;

    /**
     * Both ends start at getAnyTime(0), the same range tab 0 sets, so the first load matches the
     * tab that starts selected.
     */
    String startrq=GetData.getAnyTime(0);
    String endrq=GetData.getAnyTime(0);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_store_b_h);
        // Must follow setContentLayout, because binding looks up views that only exist once the
        // layout is in place.
        ButterKnife.bind(this);
        setTitle("调拨申请单");
        setMenuImage(R.mipmap.ic_jia);
        init();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
      // Expects the extras "cgdd_info" (a serialized List of BillBeen), "count" and "je". A null
      // or empty list clears the rows and shows 0 for both totals.
      List<BillBeen> list = (List<BillBeen>) intent.getSerializableExtra("cgdd_info");
        billBeenList.clear();
        if (list==null||list.size()==0){
            showToast("未查询到数据");
            billNum.setText("0");
            totalJe.setText("0");
        }else {
            String count=intent.getStringExtra("count");
            String je=intent.getStringExtra("je");
            billBeenList.addAll(list);
            billNum.setText(count);
            totalJe.setText(je);
        }
        // storeBHAdapter already exists at this point, because init creates it during onCreate.
        storeBHAdapter.notifyDataSetChanged();

    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        Intent intent = new Intent(StoreBHActivity.this, StoreBHDetailActivity.class);
        // A blank detail screen uses request code 1 as row taps do, so saving a new bill can
        // reload the list the same way.
        startActivityForResult(intent, 1);
    }

    private void init() {
        String[] Titles = {"今天", "昨天", "近三天", "本月"};
        // Tabs are created first and labelled in a second pass through getTabAt. The title array's
        // length fixes the tab count at four.
        for (int i = 0; i < Titles.length; i++) {
            TabLayout.Tab tab = tablayout.newTab();
            tablayout.addTab(tab);
        }
        for (int i = 0; i < Titles.length; i++) {
            tablayout.getTabAt(i).setText(Titles[i]);
        }
        // Attached after the tabs are added, so the automatic selection of the first tab fires no
        // search. The explicit searchBillfast at the end of init does the initial load instead.
        // Reselecting the current tab does nothing.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab sets its own start/end pair; tab 2 runs from getAnyTime(3) to
                // getAnyTime(0), and tab 3 starts at getFirstDate().
                switch (tab.getPosition()) {
                    case 0:
                        startrq=GetData.getAnyTime(0);
                        endrq=GetData.getAnyTime(0);
                        break;
                    case 1:
                        startrq=GetData.getAnyTime(1);
                        endrq=GetData.getAnyTime(1);
                        break;
                    case 2:
                        startrq=GetData.getAnyTime(3);
                        endrq=GetData.getAnyTime(0);
                        break;
                    case 3:
                        startrq=GetData.getFirstDate();
                        endrq=GetData.getAnyTime(0);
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
        storeBHAdapter=new StoreBHAdapter(billBeenList, StoreBHActivity.this);
        listBill.setAdapter(storeBHAdapter);
        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StoreBHActivity.this, StoreBHDetailActivity.class);
                // Passes the BillBeen itself as a Serializable extra, so the detail screen gets
                // its own deserialized copy, not this list's instance.
                intent.putExtra("data", billBeenList.get(position));
                startActivityForResult(intent, 1);

            }
        });
        searchBillfast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen that sets result code 1 causes a reload; cancelling or any other
        // code leaves the list as it was.
        if (requestCode == 1 && resultCode == 1) {
            searchBillfast();
        }
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_search) {
            // Started without a request code, so returning from the search screen never reaches
            // onActivityResult.
            Intent intent = new Intent(this, StoreBHSeachActivity.class);
            startActivity(intent);
        }
    }
    private void searchBillfast(){
        // logid and sysid come from saved preferences. model, type and fun are fixed values that
        // select the bill list query.
        HashMap<String,String> params=new HashMap<>();
     params.put("logid",SPHelper.getInstance().getString("logid"));
     params.put("sysid",SPHelper.getInstance().getString("sysid"));
     params.put("model","bill.mbillbh");
     params.put("type","201");
     params.put("fun","find_list");
     JSONObject pds =new JSONObject();
        // The filters other than the date range are sent as empty strings. The puts use non-null
        // keys and String values, so the catch is not reached in practice.
        try {
            pds.put("startrq",startrq);
            pds.put("endrq",endrq);
            pds.put("billno","");
            pds.put("outmarket","");
            pds.put("inmarket","");
            pds.put("status","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds",pds.toString());
        // The loading indicator is closed in both success and failed, so each request must end in
        // one of those callbacks.
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                // Closing first means the indicator disappears even if the parsing below throws.
                closeLoading();
                // The response must contain errCode, and a result array when errCode is "100".
                // getString and getJSONArray throw JSONException when either is missing.
                String errCode=response.getString("errCode");
                if (errCode.equals("100")){
                    JSONArray resultArr=response.getJSONArray("result");
                    // Gson builds each BillBeen by matching the result objects' keys to its field
                    // names.
                    List<BillBeen> beenList=new Gson().fromJson(resultArr.toString(),new TypeToken<List<BillBeen>>(){}.getType());
                    billBeenList.clear();
                    billBeenList.addAll(beenList);
                    // The response must contain a sumrow object with count and je. An empty value
                    // is shown as "0": count "" displays "0", count "7" displays "7".
                    JSONObject sumrow = response.getJSONObject("sumrow");
                    String count=sumrow.getString("count").equals("")?"0":sumrow.getString("count");
                    String sumje=sumrow.getString("je").equals("")?"0":sumrow.getString("je");
                    storeBHAdapter.notifyDataSetChanged();
                    billNum.setText(count);
                    totalJe.setText(sumje);
                }else {
                    // Any errCode other than "100" leaves the current list and totals as they were
                    // and shows the server's errMsg.
                    showToast(response.getString("errMsg"));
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
