/*
 * Renders one JSONObject per list row into the hzsp_item layout, filling ten TextViews from keys
 * of that object. Tool.jsonText is called once for each key, in the same order as the setText
 * calls, and its result is shown as is.
 */
package com.solvavex.shouchi.ui.bb.xs.hzsp;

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

public class HZSPAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    /**
     * data may be null, as the annotation allows, and is passed straight to the base adapter
     * together with the fixed hzsp_item layout.
     */
    public HZSPAdapter(@Nullable List<JSONObject> data, Context mcontext) {
        super(R.layout.hzsp_item, data);
        this.mcontext = mcontext;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        // Each view is fetched again on every bind, so all ten ids must exist in hzsp_item for the
        // setText calls below to work.
        TextView tv_name=helper.getView(R.id.tv_name);
        TextView tv_tmbm=helper.getView(R.id.tv_tmbm);
        TextView tv_xssl=helper.getView(R.id.tv_xssl);
        TextView tv_xsje=helper.getView(R.id.tv_xsje);
        TextView tv_jjje=helper.getView(R.id.tv_jjje);
        TextView tv_mle=helper.getView(R.id.tv_mle);
        TextView tv_mll=helper.getView(R.id.tv_mll);
        TextView tv_xszb=helper.getView(R.id.tv_xszb);
        TextView tv_zzk=helper.getView(R.id.tv_zzk);
        TextView tv_gyszk=helper.getView(R.id.tv_gyszk);
        // The keys are read in order. A missing or null key shows as empty text, and the fields
        // after it in this row are still set.
        try {
            tv_name.setText(Tool.jsonText(item, "name"));
            // Barcode and num share one view, joined by a slash, so barcode 6901 and num 12 show
            // as 6901/12.
            tv_tmbm.setText(Tool.jsonText(item, "barcode")+"/"+Tool.jsonText(item, "num"));
            tv_xssl.setText(Tool.jsonText(item, "sl"));
            tv_xsje.setText(Tool.jsonText(item, "lsjje"));
            tv_jjje.setText(Tool.jsonText(item, "jjje"));
            tv_mle.setText(Tool.jsonText(item, "mle"));
            tv_mll.setText(Tool.jsonText(item, "mll"));
            tv_xszb.setText(Tool.jsonText(item, "xszb"));
            tv_zzk.setText(Tool.jsonText(item, "zzk"));
            tv_gyszk.setText(Tool.jsonText(item, "zupzk"));
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
}
