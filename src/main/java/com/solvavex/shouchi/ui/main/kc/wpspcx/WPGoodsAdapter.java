/*
 * Fills each wpgoods_item row from one JSON object: name, barcode and num joined by a slash, spec,
 * unit, kcsl and jjje. The list it receives is the activity's billBeenList, so the activity's
 * changes plus notifyDataSetChanged decide what is shown.
 */
package com.solvavex.shouchi.ui.main.kc.wpspcx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WPGoodsAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {



	Context mcontext;


	public WPGoodsAdapter( @Nullable List<JSONObject> data, Context mcontext) {
		super(R.layout.wpgoods_item, data);

		this.mcontext = mcontext;

	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void convert(BaseViewHolder helper, JSONObject item) {
		TextView tvName = helper.getView(R.id.tv_name);
		TextView tvTmbm = helper.getView(R.id.tv_tmbm);
		TextView tvGg = helper.getView(R.id.tv_gg);
		TextView tvDw = helper.getView(R.id.tv_dw);
		TextView tvKcsl = helper.getView(R.id.tv_kcsl);
		TextView tvKcje = helper.getView(R.id.tv_kcje);
		// The first missing key throws at that getString and skips every text set after it. Those
		// views keep whatever a recycled holder showed before. For example, if "num" is missing,
		// the name is set but the barcode and all later fields are not.
		try {
			tvName.setText(item.getString("name"));
			tvTmbm.setText(item.getString("barcode") + "/" + item.getString("num"));
			tvGg.setText(item.getString("spec"));
			tvDw.setText(item.getString("unit"));
			tvKcsl.setText(item.getString("kcsl"));
			tvKcje.setText(item.getString("jjje"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
