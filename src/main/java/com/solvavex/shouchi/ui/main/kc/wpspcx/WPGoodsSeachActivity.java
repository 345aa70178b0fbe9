/*
 * Filter screen for the goods list. Start and end dates are picked in place with ChooseTimeUtil.
 * Store, category, supplier and brand are picked by launching picker screens whose results fill
 * the label and the id. The search button packs the ids and the date texts into the result, sets
 * code 77 and finishes. WPGoodsActivity then reads them in onActivityResult.
 */
package com.solvavex.shouchi.ui.main.kc.wpspcx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.BaseActivity;
import com.solvavex.shouchi.ui.main.cg.gys.GYSActivity;
import com.solvavex.shouchi.ui.main.da.fl.ChooseFLActivity;
import com.solvavex.shouchi.ui.main.da.md.MDActivity;
import com.solvavex.shouchi.ui.main.da.pp.PPActivity;
import com.solvavex.shouchi.util.ChooseTimeUtil;
import com.solvavex.shouchi.util.GetData;

public class WPGoodsSeachActivity extends BaseActivity {

	@Bind(R.id.start)
	TextView start;
	@Bind(R.id.end)
	TextView end;
	@Bind(R.id.md)
	TextView md;
	@Bind(R.id.lb)
	TextView lb;
	@Bind(R.id.gys)
	TextView gys;
	@Bind(R.id.pp)
	TextView pp;


	/**
	 * The store starts as the saved store id, labelled with store_name in onCreate, so searching
	 * without picking a store still sends the current store.
	 */
	String mdid = SPHelper.getInstance().getString("STORE_ID");
	/**
	 * These ids stay empty until a picker returns. The list screen treats empty as no filter.
	 */
	String ppid = "";
	String lbid = "";
	String gysid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_wpgoods_search);
		ButterKnife.bind(this);
		setTitle("筛选");
		start.setText(GetData.getAnyTime(0));
		end.setText(GetData.getAnyTime(0));
		md.setText(SPHelper.getInstance().getString("store_name"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each picker pairs a request code with the result code checked here: 11/11 category,
		// 33/33 brand, 22/66 supplier, 45/45 store. Any other pair, such as a cancelled pick,
		// leaves that filter unchanged.
		if (requestCode == 11 && resultCode == 11) { //类别
			lb.setText(data.getStringExtra("name"));
			lbid = data.getStringExtra("id");
		} else if (requestCode == 33 && resultCode == 33) {//品牌
			pp.setText(data.getStringExtra("name"));
			ppid = data.getStringExtra("id");
		} else if (requestCode == 22 && resultCode == 66) {
			gys.setText(data.getStringExtra("name"));
			gysid = data.getStringExtra("id");
		}else if (requestCode == 45 && resultCode == 45){
			md.setText(data.getStringExtra("name"));
			mdid = data.getStringExtra("id");
		}

	}

	@OnClick({R.id.start, R.id.end, R.id.md, R.id.lb, R.id.gys, R.id.pp, R.id.bt_search})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.start:
				ChooseTimeUtil.showTimeView(start, this);
				break;
			case R.id.md:
				Intent md = new Intent(this, MDActivity.class);
				startActivityForResult(md, 45);
				break;
			case R.id.end:
				ChooseTimeUtil.showTimeView(end, this);
				break;
			//选择类别
			case R.id.lb:
				Intent intent1 = new Intent(this, ChooseFLActivity.class);
				// The category, supplier and brand pickers are started with "add" set to true. The
				// store picker gets no extras.
				intent1.putExtra("add", true);
				startActivityForResult(intent1, 11);
				break;
			case R.id.gys:
				Intent intent2 = new Intent(this, GYSActivity.class);
				intent2.putExtra("add", true);
				startActivityForResult(intent2, 22);
				break;
			case R.id.pp:
				Intent intent3 = new Intent(this, PPActivity.class);
				intent3.putExtra("add", true);
				startActivityForResult(intent3, 33);
				break;
			case R.id.bt_search:
				// The launching intent is reused as the result. The dates are read from the text
				// views as displayed, and the ids come from the fields.
				Intent intent = getIntent();
				intent.putExtra("start", start.getText().toString());
				intent.putExtra("end", end.getText().toString());
				intent.putExtra("lb", lbid);
				intent.putExtra("pp", ppid);
				intent.putExtra("gys", gysid);
				intent.putExtra("md", mdid);
				// 77 is the result code WPGoodsActivity checks together with request code 1 before
				// applying these extras.
				setResult(77, intent);
				finish();
				break;

		}
	}
}
