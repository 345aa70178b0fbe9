/*
 * Renders each JSON record as one md_item row that shows its "name" value. The rows come from the
 * list the activity passes in and refills.
 */
package com.solvavex.shouchi.ui.main.da.md;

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

public class MDAdapter extends BaseQuickAdapter<JSONObject,BaseViewHolder> {
    Context mcontext;
    public MDAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.md_item, data);
        this.mcontext = context;

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tvName = helper.getView(R.id.tv_name);
        try {
            tvName.setText(item.getString("name"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
