/*
 * Recycler adapter that fills one xsmx_item row per JSON bill line. It copies the sendrq, billno,
 * typename, syyname, goodsname, xsj and sl values into their text views, and joins goodsnum and
 * barcode in one view.
 */
package com.solvavex.shouchi.ui.bb.xs.symx;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.Tool;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XSMXdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    private Context context;

    public XSMXdapter(List<JSONObject> data, Context context) {
        super(R.layout.xsmx_item, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tv_syy = helper.getView(R.id.tv_syy);
        TextView tv_rq = helper.getView(R.id.tv_rq);
        TextView tv_no = helper.getView(R.id.tv_no);
        TextView tv_lx = helper.getView(R.id.tv_lx);
        TextView tv_bmtm = helper.getView(R.id.tv_bmtm);
        TextView name = helper.getView(R.id.tv_name);
        TextView tv_cjj = helper.getView(R.id.tv_cjj);
        TextView tv_sl = helper.getView(R.id.tv_sl);
        // A missing or null key shows as empty text, so the remaining views are still set and none
        // keeps the text the recycled row held before.
        try {
            tv_rq.setText(Tool.jsonText(item, "sendrq"));
            tv_no.setText(Tool.jsonText(item, "billno"));
            tv_lx.setText(Tool.jsonText(item, "typename"));
            tv_syy.setText(Tool.jsonText(item, "syyname"));
            // Goods number and barcode share one view, joined by a slash; for example, goodsnum
            // "12" and barcode "345" show as 12/345.
            tv_bmtm.setText(Tool.jsonText(item, "goodsnum") + "/" + Tool.jsonText(item, "barcode"));
            name.setText(Tool.jsonText(item, "goodsname"));
            tv_cjj.setText(Tool.jsonText(item, "xsj"));
            tv_sl.setText(Tool.jsonText(item, "sl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
