/*
 * Binds each JSON row of the store-summary list to the jxchzmd_item layout, filling eight text
 * views: one with the store name and seven with amount fields read by key. The values are shown as
 * returned, with no formatting. The holder's views are looked up again on every bind, so each
 * recycled row is rewritten from its own object.
 */
package com.solvavex.shouchi.ui.bb.jxc.jxchzmd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.Tool;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used by JXCHZMDActivity for the "find_jxchz_market" report, over the same list that the activity
 * fills from the server result.
 */
public class JXCHZMDAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;

    public JXCHZMDAdapter(@Nullable List<JSONObject> data, Context mcontext) {
        super(R.layout.jxchzmd_item, data);
        this.mcontext = mcontext;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, JSONObject s) {
        TextView tvMd = baseViewHolder.getView(R.id.tv_md);
        TextView tvQc = baseViewHolder.getView(R.id.tv_qc);
        TextView tvCgrk = baseViewHolder.getView(R.id.tv_cgrk);
        TextView tvCgtc = baseViewHolder.getView(R.id.tv_cgtc);
        TextView tvDbck = baseViewHolder.getView(R.id.tv_dbck);
        TextView tvDbrk = baseViewHolder.getView(R.id.tv_dbrk);
        TextView tvQm = baseViewHolder.getView(R.id.tv_qm);
        TextView tvQmsjje = baseViewHolder.getView(R.id.tv_qmsjje);
        // A missing or null key shows as empty text, so every view of the recycled holder is set
        // for this row.
        try {
            tvMd.setText(Tool.jsonText(s, "marketname"));
            tvQc.setText(Tool.jsonText(s, "qcje"));
            // Each view id and its key differ in spelling: tv_cgrk reads rkje and tv_cgtc reads
            // tcje, so a layout or key change needs both sides checked.
            tvCgrk.setText(Tool.jsonText(s, "rkje"));
            tvCgtc.setText(Tool.jsonText(s, "tcje"));
            tvDbck.setText(Tool.jsonText(s, "dboutje"));
            tvDbrk.setText(Tool.jsonText(s, "dbinje"));
            tvQm.setText(Tool.jsonText(s, "qmje"));
            tvQmsjje.setText(Tool.jsonText(s, "qmlsjje"));
        } catch (JSONException e) {
            // A throwing lookup leaves the views after it unset, so they keep the recycled
            // holder's old text; the exception is only printed.
            e.printStackTrace();
        }
    }
}
