/*
 * Renders each sub-menu row of the report screen: the menu name, plus an icon and a subtitle
 * looked up per menu code through MenusImageHandle.handleJson.
 */
package com.solvavex.shouchi.ui.bb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.MenuFLModel;
import com.solvavex.shouchi.util.MenusImageHandle;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSubdapter extends BaseQuickAdapter<MenuFLModel,BaseViewHolder> {

    Context mcontext;

    public BBSubdapter(@Nullable List<MenuFLModel> data, Context context) {
        super(R.layout.bbsub_item, data);
        mcontext=context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder holder, MenuFLModel item) {
        TextView textView = (TextView) holder.getView(R.id.text);
        TextView subT = (TextView) holder.getView(R.id.subtext);
        ImageView imageView = (ImageView) holder.getView(R.id.imgView);
        textView.setText(item.getCname());

        JSONObject jsonObject= MenusImageHandle.handleJson(mcontext,item.getCode());

        try {
            // The "img" value is a resource name, resolved at runtime to a mipmap ID in this app's
            // package. getIdentifier returns 0 when no such resource exists.
            imageView.setBackgroundResource(mcontext.getResources()
                    .getIdentifier(jsonObject.getString("img"),"mipmap",mcontext.getPackageName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept in its own try so that a missing "img" key does not stop the subtitle from being
        // set, and the other way round.
        try {
            subT.setText(jsonObject.getString("sub"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
