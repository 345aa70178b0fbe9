/*
 * Lists the orders waiting to be received for a date range picked from four tabs, and shows the
 * bill count and total amount that the server reports. The tab listener writes startrq and endrq,
 * and searchBillfast reads them to query the server and refill billBeenList in place. Tapping a
 * row opens DDSHDetailActivity for a result, and a saved receipt reloads the list. A new intent
 * carrying a cgdd_info list replaces the rows and totals directly.
 */
package com.solvavex.shouchi.ui.main.cg.ddsh;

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
import com.solvavex.shouchi.ui.main.cg.cgdd.CGDDAdapter;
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

public class DDSHActivity extends BaseActivity {

	@Bind(R.id.tablayout)
	TabLayout tablayout;
	@Bind(R.id.total_je)
	TextView totalJe;
	@Bind(R.id.bill_num)
	TextView billNum;
	@Bind(R.id.list_bill)
	ListView listBill;

	/**
	 * Backs cgrkAdapter, so it is cleared and refilled in place rather than reassigned; a new list
	 * object would not reach the adapter.
	 */
	List<CgddBeen> billBeenList = new ArrayList<>();

	CGDDAdapter cgrkAdapter;

	/**
	 * Both start on getAnyTime(0), the same range as tab 0, so the first searchBillfast call in
	 * init matches the selected tab.
	 */
	String startrq = GetData.getAnyTime(0);
	String endrq = GetData.getAnyTime(0);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_store_b_h);
		// Binding has to follow setContentLayout so the IDs exist, and it must come before init,
		// which uses every bound view.
		ButterKnife.bind(this);
		setTitle("订单收货");
		init();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		List<CgddBeen> list = (List<CgddBeen>) intent.getSerializableExtra("cgdd_info");
		// The list is cleared first, so a null or empty extra leaves an empty list and both totals
		// at "0".
		billBeenList.clear();
		if (list != null && list.size() != 0) {
			String count = intent.getStringExtra("count");
			String je = intent.getStringExtra("je");
			billBeenList.addAll(list);
			billNum.setText(count);//单据数
			totalJe.setText(je);//单据金额
		} else {
			showToast("未查询到数据");
			billNum.setText("0");
			totalJe.setText("0");
		}
		// cgrkAdapter is set in init during onCreate, so it already exists when a later intent
		// arrives.
		cgrkAdapter.notifyDataSetChanged();
	}


	private void init() {
		// The tabs are added empty in the first loop and labelled by index in the second, so
		// tabname order fixes which date range each position selects.
		String tabname[] = {"今天", "昨天", "近三天", "本月"};
		for (int i = 0; i < tabname.length; i++) {
			tablayout.addTab(tablayout.newTab());
		}
		for (int i = 0; i < tabname.length; i++) {
			tablayout.getTabAt(i).setText(tabname[i]);
		}
		// The listener is attached only after the tabs are added, so adding them starts no query;
		// init's own searchBillfast call does the first load. Reselecting the current tab does
		// nothing, so it does not refresh.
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
					// Tab 2 runs from getAnyTime(3) to getAnyTime(0), and tab 3 runs from
					// getFirstDate() to getAnyTime(0); tabs 0 and 1 use the same day for both
					// ends.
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

		cgrkAdapter = new CGDDAdapter(billBeenList, this);
		listBill.setAdapter(cgrkAdapter);
		listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent(DDSHActivity.this, DDSHDetailActivity.class);
				intent.putExtra("data", billBeenList.get(i));
				// Request code 1 pairs with the check in onActivityResult; the detail screen
				// returns result code 1 only after a successful save.
				DDSHActivity.this.startActivityForResult(intent, 1);
			}
		});
		searchBillfast();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other outcome, such as backing out without saving, leaves the list as it is.
		if (requestCode==1&&resultCode==1){
			searchBillfast();
		}
	}

	@OnClick(R.id.ll_search)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_search:
				startActivity(new Intent(this, DDSHSeachActivity.class));
				break;
		}
	}

	/**
	 * 查询待订单收货
	 */
	private void searchBillfast() {
		// Session IDs come from shared preferences; model, type and fun pick the server operation;
		// and the filters go as a JSON string under pds.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("logid", SPHelper.getInstance().getString("logid"));
		map.put("sysid", SPHelper.getInstance().getString("sysid"));
		map.put("model", "bill.mbillcgddsh");
		map.put("type", "201");
		map.put("fun", "find_list");

		JSONObject jo = new JSONObject();
		try {
			jo.put("startrq", startrq);
			jo.put("endrq", endrq);
			// The remaining filters are sent empty, so only the date range narrows the query.
			jo.put("billno", "");
			jo.put("num", "");
			jo.put("barcode", "");
			jo.put("status", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		map.put("pds", jo.toString());
		showLoading("加载中...");
		App.getInstance().getHttpClient().post(Api.getApi(), map, null, new HttpClient.MyCallback() {
			@Override
			public void success(JSONObject jsonObject) throws IOException, JSONException {
				closeLoading();
				String errCode = jsonObject.getString("errCode");
				// "100" marks success; on any other code only errMsg is shown and the current rows
				// stay.
				if (errCode.equals("100")) {
					JSONArray result = jsonObject.getJSONArray("result");
					Gson gson = new Gson();
					List<CgddBeen> downBillBeen = gson.fromJson(result.toString(), new TypeToken<List<CgddBeen>>() {
					}.getType());
					// The old rows are dropped only after the new array has parsed, so a failed
					// request keeps the previous list on screen.
					billBeenList.clear();
					billBeenList.addAll(downBillBeen);
					JSONObject sumrow = jsonObject.getJSONObject("sumrow");
					// Empty count or je strings are shown as "0" rather than as blank text.
					String count = sumrow.getString("count").equals("")?"0":sumrow.getString("count");
					String je = sumrow.getString("je").equals("")?"0":sumrow.getString("je");
					cgrkAdapter.notifyDataSetChanged();
					billNum.setText(count);//单据数
					totalJe.setText(je);//单据金额
				}else{
					showToast(jsonObject.getString("errMsg"));
				}
			}

			@Override
			public void failed(String s) {
				closeLoading();
				showToast("网络请求失败");

			}
		});
	}
}
