/*
 * Binds each category JSONObject to an fl_item row, showing its name and num and an arrow image.
 * With ispp true the arrow is hidden on every row; otherwise it is hidden only where lastflag is
 * "1". A missing key throws a JSONException, which is caught, so binding for that row stops at
 * that field.
 */
package com.solvavex.shouchi.ui.main.da.fl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FLAdapter extends BaseQuickAdapter<JSONObject,BaseViewHolder>{
   Context mcontext;
    boolean ispp;
    public FLAdapter(@Nullable List<JSONObject> data, Context mcontext,boolean ispp) {
        super(R.layout.fl_item,data);
        this.mcontext=mcontext;
        this.ispp=ispp;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvNum=helper.getView(R.id.tv_num);
        ImageView iv=helper.getView(R.id.right);
        try {
            tvName.setText(item.getString("name"));
            tvNum.setText(item.getString("num"));
            if(ispp){
                iv.setVisibility(View.INVISIBLE);
            }else{
                // Both branches set visibility explicitly because rows are recycled and may carry
                // the previous item's state.
                if ( item.getString("lastflag").equals("1")) {
                    iv.setVisibility(View.INVISIBLE);
                }else{
                    iv.setVisibility(View.VISIBLE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
