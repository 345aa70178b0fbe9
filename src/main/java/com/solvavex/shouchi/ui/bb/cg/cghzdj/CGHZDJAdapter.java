/*
 * Binds one JSONObject record to a row of the cghzdj_item layout for a BaseQuickAdapter list. The
 * adapter keeps the caller's list and context. For each visible row, convert looks up sixteen
 * TextViews and fills each one from a single JSON key through Tool.jsonText.
 */
package com.solvavex.shouchi.ui.bb.cg.cghzdj;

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

public class CGHZDJAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;

    public CGHZDJAdapter(@Nullable List<JSONObject> data, Context mcontext) {
        // The row layout is fixed to cghzdj_item, and the list passed in becomes the adapter's
        // data, so a caller that changes that list must notify the adapter afterwards.
        super(R.layout.cghzdj_item, data);
        this.mcontext = mcontext;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tv_djbh = helper.getView(R.id.tv_djbh);
        TextView tv_djrq = helper.getView(R.id.tv_djrq);
        TextView tv_djzt = helper.getView(R.id.tv_djzt);
        TextView tv_md = helper.getView(R.id.tv_md);
        TextView tv_gys = helper.getView(R.id.tv_gys);
        TextView tv_bmtm = helper.getView(R.id.tv_bmtm);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_dhsl = helper.getView(R.id.tv_dhsl);
        TextView tv_sl = helper.getView(R.id.tv_sl);
        TextView tv_jj = helper.getView(R.id.tv_jj);
        TextView tv_sj = helper.getView(R.id.tv_sj);
        TextView tv_je = helper.getView(R.id.tv_je);
        TextView tv_jxcj = helper.getView(R.id.tv_jxcj);
        TextView tv_cgj = helper.getView(R.id.tv_cgj);
        TextView tv_lsj = helper.getView(R.id.tv_lsj);
        TextView tv_scj = helper.getView(R.id.tv_scj);
        // A missing or null key shows as empty text, so every TextView of the recycled row is
        // set for this record.
        try {
            tv_djbh.setText(Tool.jsonText(item, "billno"));
            tv_djrq.setText(Tool.jsonText(item, "billrq"));
            tv_djzt.setText(Tool.jsonText(item, "statusname"));
            tv_md.setText(Tool.jsonText(item, "marketname"));
            tv_gys.setText(Tool.jsonText(item, "supname"));
            // Barcode and goods number share one view, joined by a slash; for example "690123" and
            // "A01" show as "690123/A01".
            tv_bmtm.setText(Tool.jsonText(item, "barcode") + "/" + Tool.jsonText(item, "goodsnum"));
            tv_name.setText(Tool.jsonText(item, "goodsname"));

            tv_dhsl.setText(Tool.jsonText(item, "ddsl"));
            tv_sl.setText(Tool.jsonText(item, "sl"));
            tv_jj.setText(Tool.jsonText(item, "jj"));
            tv_sj.setText(Tool.jsonText(item, "lsj"));
            tv_je.setText(Tool.jsonText(item, "je"));
            tv_jxcj.setText(Tool.jsonText(item, "jxcj"));
            tv_cgj.setText(Tool.jsonText(item, "basejj"));
            tv_lsj.setText(Tool.jsonText(item, "baselsj"));
            tv_scj.setText(Tool.jsonText(item, "price"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
