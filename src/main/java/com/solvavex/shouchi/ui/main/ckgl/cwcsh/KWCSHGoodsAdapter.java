/*
 * Shows each goods search result as a kwcsh_goods_item row for KWCSHGoodsActivity: name, num and
 * barcode, unit, catname, brandname and supname. It displays the list passed to the constructor.
 * The activity refills that list and then redraws it with notifyDataSetChanged.
 */
package com.solvavex.shouchi.ui.main.ckgl.cwcsh;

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

public class KWCSHGoodsAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;

    public KWCSHGoodsAdapter(@Nullable List<JSONObject> data,Context context) {
        super(R.layout.kwcsh_goods_item, data);
        mcontext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        final TextView name = helper.getView(R.id.name);
        final TextView num_barcode = helper.getView(R.id.num_barcode);
        final TextView unit = helper.getView(R.id.unit);
        final TextView fl = helper.getView(R.id.fl);
        final TextView pp = helper.getView(R.id.pp);
        final TextView gys = helper.getView(R.id.gys);
        try {
            // Numbering starts at 1 from the adapter position. A missing key throws JSONException
            // and skips the rest of that row's fields, which keep what the recycled view last
            // showed.
            name.setText((helper.getAdapterPosition()+1) + "." + item.getString("name"));
            num_barcode.setText(item.getString("num") + "/" + item.getString("barcode"));
            unit.setText(item.getString("unit"));
            fl.setText(item.getString("catname"));
            pp.setText(item.getString("brandname"));
            gys.setText(item.getString("supname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
