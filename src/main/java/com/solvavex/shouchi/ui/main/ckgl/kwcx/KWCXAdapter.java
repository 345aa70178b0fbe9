/*
 * Fills one kwcx_item row per stock record from the location search. Each row shows a 1-based
 * number with the name, code/barcode, area/location, the quantity with its unit, and the scrq and
 * bzrq strings.
 */
package com.solvavex.shouchi.ui.main.ckgl.kwcx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.DoubleSave;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KWCXAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    public KWCXAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.kwcx_item, data);
        mcontext = context;

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView spmc = helper.getView(R.id.name);
        TextView spbm_sptm = helper.getView(R.id.num_barcode);//商品编码
        TextView kq_kw = helper.getView(R.id.kq_kw);
        TextView kcsl = helper.getView(R.id.kcsl);
        TextView scrq = helper.getView(R.id.scrq);
        TextView bzrq = helper.getView(R.id.bzrq);

        try {
            // The int sum is evaluated before the string join, so position 0 with name "X" shows
            // "1.X".
            spmc.setText(helper.getAdapterPosition() + 1 + "." + item.getString("name"));
            spbm_sptm.setText(item.getString("num") + "/" + item.getString("barcode"));
            kq_kw.setText(item.getString("areaname") + "/" + item.getString("localname"));
            // The kcsl string goes through DoubleSave.stringToString before the unit is appended
            // after a slash.
            kcsl.setText(DoubleSave.stringToString(item.getString("kcsl")) + "/" + item.getString("unit"));
            scrq.setText(item.getString("scrq"));
            bzrq.setText(item.getString("bzrq"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
