/*
 * Fills one `jxcls_item` row per JSON object, with nine fields read by key into their own text
 * views. These are bill number, name, barcode, date, bill type, store, quantity and two further
 * numeric fields. `BaseQuickAdapter` owns the list and calls `convert` for each row it shows.
 */
package com.solvavex.shouchi.ui.bb.jxc.jxcls;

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

public class JXCLSAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    public JXCLSAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.jxcls_item,data);
        mcontext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // The view variable names follow the layout ids, and the JSON key read for each one is set
        // in the block below.
        TextView tv_djbh = helper.getView(R.id.tv_djbh);
        TextView tv_mc = helper.getView(R.id.tv_mc);
        TextView tv_tm = helper.getView(R.id.tv_tm);
        TextView tv_rq = helper.getView(R.id.tv_rq);
        TextView tv_lx = helper.getView(R.id.tv_lx);
        TextView tv_md = helper.getView(R.id.tv_md);
        TextView tv_sl = helper.getView(R.id.tv_sl);
        TextView tv_qmsl = helper.getView(R.id.tv_qmsl);
        TextView tv_qmje = helper.getView(R.id.tv_qmje);

        // A missing or null key shows as empty text, so every view is set and none keeps text
        // from the recycled row.
        try {
            // The setters run in a different order than the views were fetched; `tv_tm` takes the
            // `barcode` key and `tv_mc` takes `name`.
            tv_djbh.setText(Tool.jsonText(item, "billno"));
            tv_tm.setText(Tool.jsonText(item, "barcode"));
            tv_mc.setText(Tool.jsonText(item, "name"));
            tv_rq.setText(Tool.jsonText(item, "rq"));
            tv_lx.setText(Tool.jsonText(item, "billtypename"));
            tv_md.setText(Tool.jsonText(item, "marketname"));
            // Quantities and amounts are shown as the text the JSON gives, with no number
            // formatting here.
            tv_sl.setText(Tool.jsonText(item, "sl"));
            tv_qmsl.setText(Tool.jsonText(item, "qmsl"));
            tv_qmje.setText(Tool.jsonText(item, "qmje"));

        } catch (JSONException e) {
            // A `JSONException` is only logged, so the row still appears, and views after the
            // failing key keep their recycled text.
            e.printStackTrace();
        }
    }
}
