/*
 * Shows one order's header fields from the CgddBeen passed in as "data", then loads its line items
 * as raw JSON rows into goodsList with a find_detail request. Tapping a row opens GoodsEditDialog;
 * when the dialog calls back, the list is redrawn and handleData sums the totals again. Saving
 * posts every row whose bcshsl parses to a nonzero number to shConfirm, and a success returns
 * result code 1 to the caller. The isOne and ischange flags count handleData calls, so edits made
 * after the first load make the back key ask before leaving.
 */
package com.solvavex.shouchi.ui.main.cg.ddsh;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.dialog.ConfirmPromptDialog;
import com.solvavex.shouchi.dialog.GoodsEditDialog;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.App;
import com.solvavex.shouchi.util.DoubleSave;
import com.solvavex.shouchi.util.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DDSHDetailActivity extends BaseActivity {

	@Bind(R.id.billno_xz)
	TextView billnoXz;
	@Bind(R.id.time_select)
	TextView timeSelect;
	@Bind(R.id.tv_ddlx)
	TextView tvDdlx;
	@Bind(R.id.tv_yxrq)
	TextView tvYxrq;
	@Bind(R.id.cgmd_xz)
	TextView cgmdXz;
	@Bind(R.id.gys_xz)
	TextView gysXz;
	@Bind(R.id.cgy_xz)
	TextView cgyXz;
	@Bind(R.id.beizhu_xz)
	TextView beizhuXz;
	@Bind(R.id.lv_goods_cgsh)
	SwipeMenuListView lvGoodsCgsh;
	@Bind(R.id.expandLayout)
	RelativeLayout expandLayout;
	@Bind(R.id.tv_dhje)
	TextView tvDhje;
	@Bind(R.id.tv_dhsl)
	TextView tvDhsl;
	@Bind(R.id.tv_sysl)
	TextView tvSysl;
	@Bind(R.id.tv_bcsl)
	TextView tvBcsl;

	/**
	 * Set once in onCreate from the "data" extra and read by reloadData and every request, so the
	 * extra must be present or reloadData throws a NullPointerException.
	 */
	CgddBeen cgddBeen = null;

	/**
	 * Backs the adapter and is refilled in place. The dialog receives a row object from this list,
	 * and the totals are then read back from these rows.
	 */
	List<JSONObject> goodsList = new ArrayList<>();
	DDSHDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_ddsh_detail);
		ButterKnife.bind(this);

		cgddBeen = (CgddBeen) getIntent().getSerializableExtra("data");
		getData();
		reloadData();
		initListView();
	}

	/**
	 * Resets the header and the flags through reloadData, so the handleData call at the end counts
	 * as a first load and leaves ischange false.
	 */
	private void afterReload(JSONObject resultObj) throws JSONException {
		JSONObject result = resultObj.getJSONObject("result");
		reloadData();
		goodsList.clear();
		JSONArray DetailArray = result.getJSONArray("detail");
		goodsList.clear();
		for (int i = 0; i < DetailArray.length(); i++) {
			goodsList.add(DetailArray.getJSONObject(i));
		}
		adapter.notifyDataSetChanged();
		handleData();
	}

	private void reloadData() {
		setTitle("详情");
		// Resetting the flags here makes the next handleData call count as the initial load rather
		// than as an edit.
		isOne = true;
		ischange = false;
		billnoXz.setText(cgddBeen.getBillno());
		cgmdXz.setText(cgddBeen.getMarketname());
		gysXz.setText(cgddBeen.getSupname());
		timeSelect.setText(cgddBeen.getBillrq());
		beizhuXz.setText(cgddBeen.getMemo());
		cgyXz.setText(cgddBeen.getPerson1name());
		cgddBeen.setPerson1(cgddBeen.getPerson1());
		tvDdlx.setText(cgddBeen.getDdtypename());
		tvYxrq.setText(cgddBeen.getEndrq());
	}

	@Override
	public void onBack(View view) {
		// When the prompt is shown the screen stays open; only the dialog's confirm button calls
		// finish.
		if (showbackPrompt()) return;
		super.onBack(view);
	}

	private boolean showbackPrompt() {
		// Prompts when the bill id is "0" and rows exist, or when any edit after the first load
		// has set ischange.
		if ((cgddBeen.getId().equals("0") && goodsList.size() != 0) || ischange) {
			new ConfirmPromptDialog(this, "提示", "单据明细已修改,是否返回?", "留在页面", "直接返回", new ConfirmPromptDialog.ClickCallback() {
				@Override
				public void clickConfirm() {
					finish();
				}
			});
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false stops the default back handling while the prompt is up.
		if (keyCode == KeyEvent.KEYCODE_BACK && showbackPrompt()) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void getData() {
		HashMap<String, String> requestMap = new HashMap<>();
		requestMap.put("model", "bill.mbillcgddsh");
		requestMap.put("fun", "find_detail");
		requestMap.put("type", "201");
		requestMap.put("logid", SPHelper.getInstance().getString("logid"));
		requestMap.put("sysid", SPHelper.getInstance().getString("sysid"));

		JSONObject jo = new JSONObject();
		try {
			jo.put("id", cgddBeen.getId());
		} catch (JSONException e) {
		}
		requestMap.put("pds", jo.toString());
		showLoading("加载中");
		App.getInstance().getHttpClient().post(Api.getApi(), requestMap, null, new HttpClient.MyCallback() {
			@Override
			public void success(JSONObject jsonObject) throws JSONException {
				closeLoading();
				JSONObject result = jsonObject.getJSONObject("result");
				JSONArray detailArray = result.getJSONArray("detail");
				goodsList.clear();
				for (int i = 0; i < detailArray.length(); i++) {
					goodsList.add(detailArray.getJSONObject(i));
				}
				adapter.notifyDataSetChanged();
				handleData();
			}

			@Override
			public void failed(String failedMessage) {
				closeLoading();
				showToast("网络请求失败");
			}
		});
	}


	@OnClick(R.id.save_xz)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.save_xz:
				// tvBcsl holds the total that handleData last computed, so a zero total stops the
				// save before any request is built.
				double bcsl = Double.parseDouble(tvBcsl.getText().toString());
				if (bcsl == 0) {
					showToast("请输入收货数量");
					return;
				}
				saveBill();
				break;
		}
	}

	/**
	 * 收货保存
	 */
	private void saveBill() {
		JSONObject jo = new JSONObject();
		JSONArray ja = new JSONArray();
		try {
			for (JSONObject good : goodsList) {
				// A missing bcshsl becomes "" through optString, and parseDouble throws on it; the
				// catch keeps 0 and the row is skipped. For example, rows with "5", "" and "0"
				// send only {id, bcshsl: 5.0}.
				double bcshsl = 0;
				try {
					bcshsl = Double.parseDouble(good.optString("bcshsl"));
				} catch (NumberFormatException e) {
				}
				if (bcshsl == 0) continue;
				JSONObject com3 = new JSONObject();
				com3.put("id", good.getString("id"));
				com3.put("bcshsl", bcshsl);
				ja.put(com3);
			}
			jo.put("id", cgddBeen.getId());
			jo.put("detail", ja);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This check stops the save when no row carried a parseable nonzero quantity, even if the
		// total check passed.
		if (ja.length() == 0) {
			showToast("请输入收货数量");
			return;
		}
		HashMap<String, String> requestMap = new HashMap<>();
		requestMap.put("model", "bill.mbillcgddsh");
		requestMap.put("fun", "shConfirm");
		requestMap.put("type", "201");
		requestMap.put("logid", SPHelper.getInstance().getString("logid"));
		requestMap.put("sysid", SPHelper.getInstance().getString("sysid"));
		requestMap.put("pds", jo.toString());
		showLoading("保存中...");
		App.getInstance().getHttpClient().post(Api.getApi(), requestMap, null, new HttpClient.MyCallback() {
			@Override
			public void success(JSONObject jsonObject) throws JSONException {
				closeLoading();
				String errCode = jsonObject.getString("errCode");
				String errMsg = jsonObject.getString("errMsg");
				if (errCode.equals("100")) {
					showToast(errMsg);
					// Result code 1 makes DDSHActivity run its list query again.
					setResult(1,getIntent());
					finish();
				} else {
					showToast(errMsg);
				}
			}

			@Override
			public void failed(String failedMessage) {
				closeLoading();
				showToast("网络请求失败");
			}
		});
	}

	boolean isOne = true;
	boolean ischange = false;

	/**
	 * 处理数据及汇总数量，金额，等操作
	 */
	private void handleData() {
		// The first call after reloadData only clears isOne, and every later call sets ischange.
		// For example, the getData load clears isOne, and the first dialog callback then sets
		// ischange.
		if (isOne) {
			isOne = false;
		} else {
			ischange = true;
		}
		double dhje = 0;//订货金额
		double dhsl = 0;//订货数量
		double sysl = 0;//剩余数量
		double bcsl = 0;//本次收货数量
		for (int i = 0; i < goodsList.size(); i++) {
			JSONObject good = goodsList.get(i);
			// getDouble throws on a missing or non-numeric field, and the catch skips only the
			// rest of that row. For example, je 10, sl 2 and sysl missing add 10 and 2, but
			// nothing to sysl or bcsl.
			try {
				dhje += good.getDouble("je");
				dhsl += good.getDouble("sl");
				sysl += good.getDouble("sysl");
				bcsl += good.getDouble("bcshsl");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		tvDhje.setText(DoubleSave.doubleSaveTwo(dhje) + "");
		tvDhsl.setText(DoubleSave.doubleSaveTwo(dhsl) + "");
		tvSysl.setText(DoubleSave.doubleSaveTwo(sysl) + "");
		tvBcsl.setText(DoubleSave.doubleSaveTwo(bcsl) + "");
	}

	private void initListView() {
		adapter = new DDSHDetailAdapter(this, goodsList);
		lvGoodsCgsh.setAdapter(adapter);
		lvGoodsCgsh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The expandLayout panel is hidden before the edit dialog opens.
				expandLayout.setVisibility(View.GONE);
				JSONObject e = goodsList.get(position);
				showGoodsNumberDialog(e);
			}
		});
	}


	private void showGoodsNumberDialog(JSONObject item) {
		new GoodsEditDialog(this, item, new GoodsEditDialog.DialogInterface() {
			@Override
			public void backInterface() {
				// After an edit, the list is redrawn and the totals are summed again; because
				// isOne is already false, this marks the bill as changed.
				adapter.notifyDataSetChanged();
				handleData();
			}
		});
	}

}
