/*
 * Binds each JSON report row to the kchzmd_item layout. The grouping given by fun chooses the
 * label and which name key fills tv_md, and four value views are then filled from the pxs, kcsl,
 * jjje and lsjje keys.
 */
package com.solvavex.shouchi.ui.bb.kc.kcmd;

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

public class KCHZMDAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;
    /**
     * Must be one of the activity's four grouping codes, because only those select a label and a
     * name key.
     */
    String fun;

    public KCHZMDAdapter(@Nullable List<JSONObject> data, Context context, String fun) {
        // The rows list is used as the adapter's data, so the activity's appends show up after it
        // notifies the adapter.
        super(R.layout.kchzmd_item, data);
        this.mcontext = context;
        this.fun = fun;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView type = helper.getView(R.id.type);
        TextView tv_md = helper.getView(R.id.tv_md);
        TextView tv_pxs = helper.getView(R.id.tv_pxs);
        TextView tv_kcsl = helper.getView(R.id.tv_kcsl);
        TextView tv_kcje = helper.getView(R.id.tv_kcje);
        TextView tv_sjje = helper.getView(R.id.tv_sjje);
        // A missing total stops filling the rest of this row, so those views stay empty.
        tv_md.setText("");
        tv_pxs.setText("");
        tv_kcsl.setText("");
        tv_kcje.setText("");
        tv_sjje.setText("");
        try {
            // An unknown fun leaves the label as the recycled view had it and the name empty, but
            // the four values are still filled.
            switch (fun) {
                case "find_mdkchz":
                    type.setText("门店");
                    tv_md.setText(item.getString("marketname"));
                    break;
                case "find_gyskchz":
                    type.setText("供应商");
                    tv_md.setText(item.getString("supname"));
                    break;
                case "find_lbkchz":
                    type.setText("类别");
                    // Category and brand names have their own try, unlike store and supplier
                    // names, where a missing key also skips the four values.
                    try {
                        tv_md.setText(item.getString("catname"));
                    } catch (JSONException e) {
                        // a missing name leaves the label empty and the totals are still shown
                    }
                    break;
                case "find_ppkchz":
                    type.setText("品牌");
                    try {
                        tv_md.setText(item.getString("brandname"));
                    } catch (JSONException e) {
                        // a missing name leaves the label empty and the totals are still shown
                    }
                    break;
            }
            tv_pxs.setText(item.getString("pxs"));
            tv_kcsl.setText(item.getString("kcsl"));
            tv_kcje.setText(item.getString("jjje"));
            tv_sjje.setText(item.getString("lsjje"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


}
