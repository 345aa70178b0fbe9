/*
 * Binds JSONObject menu entries to bbsub_item rows for a BaseQuickAdapter-driven RecyclerView. The
 * "name" key fills the main text, "sub" fills the secondary text, and "img" gives a drawable
 * resource id set as the image background.
 */
package com.solvavex.shouchi.ui.main.ckgl.lxpd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LXPDSubdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;

    public LXPDSubdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.bbsub_item, data);
        mcontext = context;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        TextView text = helper.getView(R.id.text);
        TextView subtext = helper.getView(R.id.subtext);
        ImageView imageView = helper.getView(R.id.imgView);
        try {
            text.setText(item.getString("name"));
            subtext.setText(item.getString("sub"));
            // The "img" value must be a valid drawable resource id, and PDActivity puts R.mipmap
            // ids here.
            imageView.setBackgroundResource(item.getInt("img"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
