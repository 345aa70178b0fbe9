/*
 * Draws each JSONObject row of the product stock list into the kchzsp_item layout: store name,
 * product name, barcode and code joined by "/", stock quantity and amount. The data list is the
 * one the activity passes in and changes in place, so updated rows appear once the activity calls
 * notifyDataSetChanged.
 */
package com.solvavex.shouchi.ui.bb.kc.kcsp;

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

public class KCHZSPAdapter  extends BaseQuickAdapter<JSONObject,BaseViewHolder> {
    /**
     * Stored from the constructor but not read in convert.
     */
    Context mcontext;
    public KCHZSPAdapter(@Nullable List<JSONObject> data,Context c) {
        super(R.layout.kchzsp_item, data);
        mcontext = c;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        TextView tv_md = helper.getView(R.id.tv_md);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_tmbm = helper.getView(R.id.tv_tmbm);

        TextView tv_kcsl = helper.getView(R.id.tv_kcsl);
        TextView tv_kcje = helper.getView(R.id.tv_kcje);

        // A missing or null key shows as empty text, so the later fields in this row are still set.
        try {
            tv_md.setText(Tool.jsonText(item, "marketname"));
            tv_name.setText(Tool.jsonText(item, "name"));
            // Barcode and code share one label, so "A" and "B" show as "A/B".
            tv_tmbm.setText(Tool.jsonText(item, "barcode")+"/"+Tool.jsonText(item, "num"));
            tv_kcsl.setText(Tool.jsonText(item, "kcsl"));
            tv_kcje.setText(Tool.jsonText(item, "jjje"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
