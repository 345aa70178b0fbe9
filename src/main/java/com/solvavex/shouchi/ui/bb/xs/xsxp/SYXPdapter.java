/*
 * Displays each sale row, held as a JSONObject, in the xsxp_item layout for the paged bill list.
 * convert reads seven keys from the row and writes each one as text into its own view. The
 * activity changes the same list it passes in and then calls notifyDataSetChanged, so the rows
 * follow that list.
 */
package com.solvavex.shouchi.ui.bb.xs.xsxp;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SYXPdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    private Context context;

    public  SYXPdapter(List<JSONObject> data, Context context) {
        super(R.layout.xsxp_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        // Views are fetched from the holder each time a row is bound; BaseViewHolder caches
        // lookups by id.
        TextView tvSyy = helper.getView(R.id.tv_syy);
        TextView tvRq = helper.getView(R.id.tv_rq);
        TextView tvNo = helper.getView(R.id.tv_no);
        TextView tvLx = helper.getView(R.id.tv_lx);
        TextView tvCjje = helper.getView(R.id.tv_cjje);
        TextView tvHyk = helper.getView(R.id.tv_hyk);
        TextView tvFkfs = helper.getView(R.id.tv_fkfs);
        // Fields are filled in order. A missing key leaves that field empty, and the later
        // fields are still filled.
        try {
            // has() is checked before each getString, which would throw for an absent key. Numeric
            // values such as xsjje are shown through getString's conversion to a string.
            tvRq.setText(item.has("sendrq") ? item.getString("sendrq") : "");
            tvNo.setText(item.has("billno") ? item.getString("billno") : "");
            tvLx.setText(item.has("typename") ? item.getString("typename") : "");
            tvSyy.setText(item.has("syyname") ? item.getString("syyname") : "");
            tvCjje.setText(item.has("xsjje") ? item.getString("xsjje") : "");
            tvHyk.setText(item.has("vnum") ? item.getString("vnum") : "");
            tvFkfs.setText(item.has("payname") ? item.getString("payname") : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
