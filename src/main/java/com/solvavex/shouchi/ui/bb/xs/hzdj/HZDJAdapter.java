/*
 * Fills each row of a list from one JSON object, taking the labels, amounts and ratios shown by
 * keyed strings. The adapter base class inflates the row layout and calls convert for every
 * visible item, passing the view holder and the matching object.
 */
package com.solvavex.shouchi.ui.bb.xs.hzdj;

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

public class HZDJAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
   /**
    * Kept for callers; convert never reads it.
    */
   Context mcontext;

    public HZDJAdapter(@Nullable List<JSONObject> data, Context context) {
        // Every row uses the same item layout, and the list passed in becomes the adapter's data.
        super(R.layout.hzdj_item, data);
        this.mcontext=context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTMBM = helper.getView(R.id.tv_tmbm);
        TextView tvDJBH = helper.getView(R.id.tv_djbh);
        TextView tvXSSL = helper.getView(R.id.tv_xssl);
        TextView tvXSJE = helper.getView(R.id.tv_xsje);
        TextView tvJJJE = helper.getView(R.id.tv_jjje);
        TextView tvMLE = helper.getView(R.id.tv_mle);
        TextView tvMLL = helper.getView(R.id.tv_mll);
        TextView tvXSZB = helper.getView(R.id.tv_xszb);
        TextView tvZZK = helper.getView(R.id.tv_zzk);
        TextView tvGYSZK = helper.getView(R.id.tv_gyszk);
        // optString gives an empty string when a key is absent, so every view is set on each
        // bind and a recycled row never keeps the text of an earlier row.
        try {
            tvName.setText(item.optString("name"));
            // Barcode and number share one view with a slash between them, so "123" and "A1" show
            // "123/A1", and an object missing both shows only "/".
            tvTMBM.setText(item.optString("barcode")+"/"+item.optString("num"));
            tvDJBH.setText(item.optString("billno"));
            tvXSSL.setText(item.optString("sl"));
            tvXSJE.setText(item.optString("lsjje"));
            tvJJJE.setText(item.optString("jjje"));
            tvMLE.setText(item.optString("mle"));
            tvMLL.setText(item.optString("mll"));
            tvXSZB.setText(item.optString("xszb"));
            tvZZK.setText(item.optString("zzk"));
            // This column reads the key "zupzk", so the server data must use that spelling for it
            // to show.
            tvGYSZK.setText(item.optString("zupzk"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
