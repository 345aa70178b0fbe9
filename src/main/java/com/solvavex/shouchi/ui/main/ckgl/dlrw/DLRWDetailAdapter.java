/*
 * Fills one list row per JSONObject for a task detail list. convert reads the memo, name, barcode,
 * sl with unit, sysl and sjsl keys into the row's text views, then picks the row background by
 * whether sysl is zero. The context given to the constructor is kept only to load those
 * backgrounds.
 */
package com.solvavex.shouchi.ui.main.ckgl.dlrw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.DoubleSave;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DLRWDetailAdapter extends BaseQuickAdapter<JSONObject,BaseViewHolder> {
    Context mcontext;

    public DLRWDetailAdapter(@Nullable List<JSONObject> data,Context context) {
        super(R.layout.dlrw_detail_item, data);
        mcontext = context;

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        TextView name = helper.getView(R.id.tv_name);
        TextView bm = helper.getView(R.id.bm);
        TextView wcsl = helper.getView(R.id.wcsl);
        TextView rwsl = helper.getView(R.id.rwsl);
        TextView sysl = helper.getView(R.id.sysl);
        TextView shzt = helper.getView(R.id.tv_shzt);
        LinearLayout ll = helper.getView(R.id.ll);
        TextView kwfb = helper.getView(R.id.kwfb);

        try {
            kwfb.setText(item.getString("memo"));
            // Int addition runs before string joining, so adapter position 2 shows as "3." ahead
            // of the name.
            name.setText(helper.getAdapterPosition() + 1 + "." + item.getString("name"));
            bm.setText(item.getString("barcode"));
            rwsl.setText(DoubleSave.stringToString(item.getString("sl"))+item.getString("unit"));
            sysl.setText(DoubleSave.stringToString(item.getString("sysl")));
            wcsl.setText(DoubleSave.stringToString(item.getString("sjsl")));

            // Each branch sets both visibility and background because rows are reused and would
            // otherwise keep the previous item's look. For example, sysl "0.00" parses to 0 and
            // takes the first branch.
            if (Double.parseDouble(item.getString("sysl")) == 0) {
                shzt.setVisibility(View.VISIBLE);
                ll.setBackground(mcontext.getResources().getDrawable(R.drawable.item_k_lv));
            } else {
                shzt.setVisibility(View.INVISIBLE);
                ll.setBackground(mcontext.getResources().getDrawable(R.drawable.search_shape_gray2));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
