/*
 * Renders each cashier JSON object as one md_item row by writing its syyname into tv_name. The
 * list passed to the constructor is the same one the activity later edits before notifying.
 */
package com.solvavex.shouchi.ui.main.da.syy;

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

public class SYYAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    public SYYAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.md_item, data);
        this.mcontext = context;


    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, JSONObject item) {

        TextView tv_name = helper.getView(R.id.tv_name);

        try {
            // When the object has no syyname, the exception is only printed, so a recycled row
            // keeps the text it showed before.
            tv_name.setText(item.getString("syyname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
