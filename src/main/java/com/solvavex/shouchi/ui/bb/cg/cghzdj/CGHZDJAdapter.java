package com.solvavex.shouchi.ui.bb.cg.cghzdj;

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

/**
 * One row of the by-bill purchase report. Each item is one JSON object from the report result, and
 * each key goes to one TextView.
 */
public class CGHZDJAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;

    public CGHZDJAdapter(@Nullable List<JSONObject> data, Context mcontext) {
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
        // getString throws on a missing key, so filling stops at that field. The TextViews after
        // it keep whatever text the recycled row showed before.
        try {
            tv_djbh.setText(item.getString("billno"));
            tv_djrq.setText(item.getString("billrq"));
            tv_djzt.setText(item.getString("statusname"));
            tv_md.setText(item.getString("marketname"));
            tv_gys.setText(item.getString("supname"));
            // Barcode and goods number share one field, shown as "barcode/goodsnum".
            tv_bmtm.setText(item.getString("barcode") + "/" + item.getString("goodsnum"));
            tv_name.setText(item.getString("goodsname"));

            tv_dhsl.setText(item.getString("ddsl"));
            tv_sl.setText(item.getString("sl"));
            tv_jj.setText(item.getString("jj"));
            // View names and keys differ here: tv_sj shows lsj, tv_lsj shows baselsj and tv_cgj
            // shows basejj.
            tv_sj.setText(item.getString("lsj"));
            tv_je.setText(item.getString("je"));
            tv_jxcj.setText(item.getString("jxcj"));
            tv_cgj.setText(item.getString("basejj"));
            tv_lsj.setText(item.getString("baselsj"));
            tv_scj.setText(item.getString("price"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
