/*
 * Fills one sdxsfx_item row per JSONObject from SDXSFXActivity's list. It copies the keys
 * timezone, xsje_time, jybs_time, kdj and percent into five TextViews through Tool.jsonText.
 */
package com.solvavex.shouchi.ui.bb.xs.sdxsfx;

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

public class SDXSFXAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    public SDXSFXAdapter(@Nullable List<JSONObject> data, Context mcontext) {
        super(R.layout.sdxsfx_item, data);
        this.mcontext = mcontext;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        // All five ids must exist in sdxsfx_item, because the views are looked up again on each
        // bind.
        TextView tv_sjd=helper.getView(R.id.tv_sjd);
        TextView tv_sdxse=helper.getView(R.id.tv_sdxse);
        TextView tv_sdlks=helper.getView(R.id.tv_sdlks);
        TextView tv_kdj=helper.getView(R.id.tv_kdj);
        TextView tv_xszb=helper.getView(R.id.tv_xszb);
        // A missing or null key shows as empty text; the later fields in this row are still set.
        try {
            tv_sjd.setText(Tool.jsonText(item, "timezone"));
            tv_sdxse.setText(Tool.jsonText(item, "xsje_time"));
            tv_sdlks.setText(Tool.jsonText(item, "jybs_time"));
            tv_kdj.setText(Tool.jsonText(item, "kdj"));
            tv_xszb.setText(Tool.jsonText(item, "percent"));
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
}
