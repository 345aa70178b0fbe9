/*
 * Binds each JSON row of the list to the cghzsp_item layout by filling eleven text views from
 * string lookups on that row. The view references are fetched from the holder on every bind, so a
 * recycled row gets this item's values rather than the previous item's. The values are shown as
 * returned, with no parsing or formatting.
 */
package com.solvavex.shouchi.ui.bb.cg.cghzsp;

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
 * The row type is the raw JSONObject, so the data list can hold the API's result array elements
 * directly, with no bean class between them.
 */
public class CGHZSPAdapter extends BaseQuickAdapter<JSONObject,BaseViewHolder> {
    Context mcontext;

    public CGHZSPAdapter(@Nullable List<JSONObject> data, Context mcontext) {
        super(R.layout.cghzsp_item,data);
        this.mcontext=mcontext;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, JSONObject s) {
        TextView tvName=baseViewHolder.getView(R.id.tv_name);
        TextView tvTmbm=baseViewHolder.getView(R.id.tv_tmbm);
        TextView tvRkje=baseViewHolder.getView(R.id.tv_rkje);
        TextView tvRkjj=baseViewHolder.getView(R.id.tv_rkjj);
        TextView tvRksl=baseViewHolder.getView(R.id.tv_rksl);
        TextView tvTcje=baseViewHolder.getView(R.id.tv_tcje);
        TextView tvTcjj=baseViewHolder.getView(R.id.tv_tcjj);
        TextView tvTcsl=baseViewHolder.getView(R.id.tv_tcsl);
        TextView tvHjje=baseViewHolder.getView(R.id.tv_hjje);
        TextView tvHjsl=baseViewHolder.getView(R.id.tv_hjsl);
        TextView tvJxcj=baseViewHolder.getView(R.id.tv_jxcj);
        // A missing or null key shows as empty text, so every field of a recycled row is set for
        // this item.
        try {
            tvName.setText(Tool.jsonText(s, "goodsname"));
            // Barcode and goods number share one view, joined by a slash: barcode "123" and
            // goodsnum "45" show as "123/45".
            tvTmbm.setText(Tool.jsonText(s, "barcode")+"/"+Tool.jsonText(s, "goodsnum"));
            tvRkje.setText(Tool.jsonText(s, "rkjjje"));
            tvRkjj.setText(Tool.jsonText(s, "rkjj"));
            tvRksl.setText(Tool.jsonText(s, "rksl"));
            tvTcje.setText(Tool.jsonText(s, "tcjjje"));
            tvTcjj.setText(Tool.jsonText(s, "tcjj"));
            tvTcsl.setText(Tool.jsonText(s, "tcsl"));
            // The total views read the keys zjjje and zsl, which do not follow the prefix pattern
            // of their view ids.
            tvHjje.setText(Tool.jsonText(s, "zjjje"));
            tvHjsl.setText(Tool.jsonText(s, "zsl"));
            tvJxcj.setText(Tool.jsonText(s, "jxcj"));
        } catch (JSONException e) {
            // If a lookup throws, the views after it in this block are not set and keep what the
            // holder showed before; the exception is only printed.
            e.printStackTrace();
        }
    }
}
