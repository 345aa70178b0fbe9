/*
 * Renders each JSON object as a ypdz_item row showing name, barcode, unit, hl, jj and lsj, the
 * same keys the add form returns in its "data" extra. It reports clicks on the del view through
 * the adapter's child click listener.
 */
package com.solvavex.shouchi.ui.main.da.spda;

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

public class YPDZAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    public YPDZAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.ypdz_item, data);
        mcontext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvBarcode = helper.getView(R.id.tv_barcode);
        TextView tvDw = helper.getView(R.id.tv_dw);
        TextView tvHl = helper.getView(R.id.tv_hl);
        TextView tvJj = helper.getView(R.id.tv_jj);
        TextView tvLsj = helper.getView(R.id.tv_lsj);
        // hl has its own try, so its absence does not blank the other fields.
        try {
            tvHl.setText(item.getString("hl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The remaining five share one try: the first missing key stops the ones after it, and
        // those keep the recycled row's previous text.
        try {
            tvName.setText(item.getString("name"));
            tvBarcode.setText(item.getString("barcode"));
            tvDw.setText(item.getString("unit"));
            tvJj.setText(item.getString("jj"));
            tvLsj.setText(item.getString("lsj"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        helper.addOnClickListener(R.id.del);
    }
}
