/*
 * Binds each stocktake difference row, a raw JSONObject, to the pdcy_item layout. convert copies
 * ten JSON fields into matching TextViews. Barcode and number share one view, joined by a slash. A
 * key missing from the row stops the remaining fields from being filled.
 */
package com.solvavex.shouchi.ui.main.cc.pdcy;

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

public class PDCYAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    public PDCYAdapter(@Nullable List<JSONObject> data, Context context) {
        // The data list is handed to BaseQuickAdapter, so the owning activity changes rows by
        // editing that same list.
        super(R.layout.pdcy_item, data);
        mcontext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView name = helper.getView(R.id.tv_name);
        TextView tm=helper.getView(R.id.tv_tmbm);
        TextView gg=helper.getView(R.id.tv_gg);
        TextView dw=helper.getView(R.id.tv_dw);
        TextView kcsl=helper.getView(R.id.tv_kcsl);
        TextView kcje=helper.getView(R.id.tv_kcje);
        TextView pdsl=helper.getView(R.id.tv_pdsl);
        TextView pdje=helper.getView(R.id.tv_pdje);
        TextView ccsl=helper.getView(R.id.tv_ccsl);
        TextView ccje=helper.getView(R.id.tv_ccje);
        // org.json getString throws when a key is absent, so every setText after the missing key
        // is skipped and the exception is only printed.
        try {
            name.setText(item.getString("name"));
            // For example, barcode "690123" and num "A7" are shown as "690123/A7".
            tm.setText(item.getString("barcode")+"/"+item.getString("num"));
            gg.setText(item.getString("spec"));
            dw.setText(item.getString("unit"));
            kcsl.setText(item.getString("kcsl"));
            kcje.setText(item.getString("kcje"));
            pdsl.setText(item.getString("pdsl"));
            pdje.setText(item.getString("pdje"));
            ccsl.setText(item.getString("ccsl"));
            ccje.setText(item.getString("ccje"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
