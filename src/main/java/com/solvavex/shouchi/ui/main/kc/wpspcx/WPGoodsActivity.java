/*
 * Shows a paged list of goods rows for a date range, a store and an optional category, supplier
 * and brand, with summary totals, and creates a stock-taking bill from the same filters. The date
 * range comes either from four tabs or from the filter screen, whose answer arrives through
 * onActivityResult. Both paths reset page to 1 and call searchBillfast(false), which replaces the
 * list. Load-more calls searchBillfast(true), which appends. The filter fields, page and limit are
 * shared state read by both network requests.
 */
package com.solvavex.shouchi.ui.main.kc.wpspcx;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WPGoodsActivity extends BaseActivity {

	/**
	 * Both dates start with the same values the first tab uses, so the first load matches the tab
	 * shown as selected.
	 */
	String startrq = GetData.getAnyTime(0);
	String endrq = GetData.getAnyTime(0);
	@Bind(R.id.list_bill)
	RecyclerView listBill;
	@Bind(R.id.tablayout)
	TabLayout tablayout;
	@Bind(R.id.tv_one)
	TextView tvOne;
	@Bind(R.id.tv_two)
	TextView tvTwo;
	@Bind(R.id.tv_three)
	TextView tvThree;


	WPGoodsAdapter adapter;
	List<JSONObject> billBeenList = new ArrayList<>();
	/**
	 * The store defaults to the saved store id, and the filter screen can overwrite it.
	 */
	String marketid = SPHelper.getInstance().getString("STORE_ID");
	/**
	 * An empty id means no filter. searchBillfast leaves empty ids out of the request, while
	 * onMenuClick sends them as they are.
	 */
	String catid = "";
	String supid = "";
	String brandid = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_wpgoods);
		ButterKnife.bind(this);
		setTitle("未盘商品查询");
		setMenuText("生成盘点单");
		init();
	}

	/**
	 * The page number is 1-based and grows on load more, stepping back when that load fails. A
	 * filter result, a tab selection and a successful bill creation set it back to 1.
	 */
	int page = 1;
	/**
	 * Page size, sent with every search and also used by the load-more check to detect the last
	 * page.
	 */
	int limit = 50;

	private void init() {
		final String[] tabs = {"今天", "昨天", "近三天", "本月"};
		for (int i = 0; i < tabs.length; i++) {
			tablayout.addTab(tablayout.newTab());
		}
		// Tabs are created first and labelled in a second pass through getTabAt, so the two loops
		// must cover the same count.
		for (int i = 0; i < tabs.length; i++) {
			tablayout.getTabAt(i).setText(tabs[i]);
		}
		// The first tab is already selected when this listener is attached, so no callback fires
		// for it; the initial load comes from the call at the end of init.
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
					// Case 2 uses getAnyTime(3) as start and getAnyTime(0) as end. Case 3 starts
					// at GetData.getFirstDate() and ends at getAnyTime(0).
					case 2:
						startrq = GetData.getAnyTime(3);
						endrq = GetData.getAnyTime(0);
						break;
					case 3:
						startrq = GetData.getFirstDate();
						endrq = GetData.getAnyTime(0);
						break;
				}
				// Resetting the page makes the request ask for the first page, and the false flag
				// makes the result replace the old rows.
				page = 1;
				searchBillfast(false);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		listBill.setLayoutManager(new LinearLayoutManager(this));
		adapter = new WPGoodsAdapter(billBeenList, this);

		listBill.setAdapter(adapter);
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {


			@Override
			public void onLoadMoreRequested() {
				// A short last page means no more data. For example, with limit 50 on page 1, 37
				// rows gives 37 < 50, so the list ends. With 50 rows, page 2 is requested, and
				// page 3 follows only if the list then reaches 100.
				if (billBeenList.size() < limit * page) {
					adapter.loadMoreEnd();
				} else {
					page++;
					searchBillfast(true);

				}
			}
		}, listBill);
		searchBillfast(false);


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the launch in onViewClicked, and 77 is the code the filter screen
		// sets on its search button. Every returned extra replaces the current filter, including
		// the store.
		if (requestCode == 1 && resultCode == 77) {
			startrq = data.getStringExtra("start");
			endrq = data.getStringExtra("end");
			catid = data.getStringExtra("lb");
			supid = data.getStringExtra("gys");
			brandid = data.getStringExtra("pp");
			marketid = data.getStringExtra("md");
			page = 1;
			searchBillfast(false);
		}
	}

	@OnClick(R.id.ll_search)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_search:
				Intent intent = new Intent(this, WPGoodsSeachActivity.class);
				startActivityForResult(intent, 1);
				break;
		}
	}

	/**
	 * When b is true, this is a load-more: rows are appended, and on failure the page steps back
	 * and the adapter is told the load failed. When b is false, this is a fresh load that clears
	 * the list first.
	 */
	private void searchBillfast(final boolean b) {
		HashMap<String, String> params = new HashMap<>();
		params.put("logid", SPHelper.getInstance().getString("logid"));
		params.put("sysid", SPHelper.getInstance().getString("sysid"));
		params.put("model", "report.Mkctzbb");
		params.put("page", page + "");
		params.put("limit", limit + "");
		params.put("fun", "find_kctz_nottz");
		// The filters travel as a JSON string under "pds". Empty category, supplier and brand ids
		// are left out.
		JSONObject object = new JSONObject();
		try {
			object.put("startrq", startrq);
			object.put("endrq", endrq);
			object.put("market", marketid);
			if (!catid.isEmpty())
				object.put("catid", catid);
			if (!supid.isEmpty())
				object.put("supid", supid);
			if (!brandid.isEmpty())
				object.put("brandid", brandid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("pds", object.toString());
		showLoading("加载中...");
		App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
			@Override
			public void success(JSONObject response) throws IOException, JSONException {
				closeLoading();
				String errCode = response.getString("errCode");
				if (errCode.equals("100")) {
					JSONArray result = response.getJSONArray("result");
					// The list is cleared only after a successful response, so a failed fresh load
					// keeps the rows already shown.
					if (!b) {
						billBeenList.clear();
					}
					for (int i = 0; i < result.length(); i++) {
						JSONObject object = result.getJSONObject(i);
						billBeenList.add(object);
					}
					adapter.loadMoreComplete();
					adapter.notifyDataSetChanged();
					// The totals in sumrow overwrite the header texts on every success, appended
					// pages included.
					JSONObject sumrow = response.getJSONObject("sumrow");
					tvOne.setText(sumrow.getString("count"));
					tvTwo.setText(sumrow.getString("kcsl"));
					tvThree.setText(sumrow.getString("jjje"));

				} else {
					// Only a load-more rolls the page back, so a retry asks for the same page. A
					// fresh load leaves page at 1.
					if (b) {
						page--;
						adapter.loadMoreFail();
					}
					showToast(response.getString("errMsg"));
				}
			}

			@Override
			public void failed(String message) {
				closeLoading();
				if (b) {
					page--;
					adapter.loadMoreFail();
				}
				showToast("网络请求失败");
			}
		});
	}

	@Override
	public void onMenuClick(View view) {
		super.onMenuClick(view);
		HashMap<String, String> params = new HashMap<>();
		params.put("logid", SPHelper.getInstance().getString("logid"));
		params.put("sysid", SPHelper.getInstance().getString("sysid"));
		params.put("model", "bill.mbillkctz");
		params.put("fun", "create_kctzbill");
		params.put("type", "109");
		JSONObject object = new JSONObject();
		try {
			object.put("startrq", startrq);
			object.put("endrq", endrq);
			object.put("market", marketid);
			object.put("catid", catid);
			object.put("supid", supid);
			object.put("brandid", brandid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("pds", object.toString());
		showLoading("加载中...");
		App.getInstance().getHttpClient().post(Api.getApi(), params, null, new HttpClient.MyCallback() {
			@Override
			public void success(JSONObject response) throws IOException, JSONException {
				closeLoading();
				if (response.getString("errCode").equals("100")) {
					page = 1;
					billBeenList.clear();
					adapter.notifyDataSetChanged();
				}
				showToast(response.getString("errMsg"));
			}

			@Override
			public void failed(String message) {
				closeLoading();
				showToast("网络请求失败");
			}
		});
	}
}
