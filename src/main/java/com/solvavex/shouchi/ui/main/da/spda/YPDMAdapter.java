/*
 * Shows a list of JSON objects, one ypdm_item row per item, filling only the barcode text. It
 * registers the del view so that its clicks go to the adapter's item child click listener.
 */
package com.solvavex.shouchi.ui.main.da.spda;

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

public class YPDMAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    public YPDMAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.ypdm_item, data);
        mcontext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tvBarcode = helper.getView(R.id.tv_barcode);
        try {
            // If the item has no barcode, the exception is logged and the row keeps the text of
            // whatever item the recycled view showed before.
            tvBarcode.setText(item.getString("barcode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        helper.addOnClickListener(R.id.del);
    }
}
