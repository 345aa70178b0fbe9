/*
 * Binds each goods JSON object to one goods_cx_item row: the name, the barcode, the unit and the
 * retail and purchase prices as labelled text, plus the picture loaded by Glide.
 */
package com.solvavex.shouchi.ui.main.da.spda;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCXAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Context passed to Glide.with for every image load.
     */
    Context mcontext;

    public GoodsCXAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.goods_cx_item, data);
        this.mcontext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        ImageView imgView = helper.getView(R.id.imgView);
        TextView tvGoodName = helper.getView(R.id.tv_good_name);
        TextView tvPayCode = helper.getView(R.id.tv_pay_code);
        TextView tvLsj = helper.getView(R.id.tv_lsj);

        TextView tvJj = helper.getView(R.id.tv_jj);
        TextView tvUnit = helper.getView(R.id.tv_unit);


        // optString yields an empty string for a missing key, so every field in this row is still set.
        try {
            tvGoodName.setText(item.optString("name"));
            tvPayCode.setText("条码:"+item.optString("barcode"));
            tvUnit.setText("单位:"+item.optString("unit"));
            // Prices are shown exactly as the server sent them, with no number formatting.
            tvLsj.setText("零售价:"+item.optString("lsj"));
            tvJj.setText("进价:"+item.optString("jj"));
            // dontAnimate turns off the transition when the loaded image replaces the sp_pic
            // placeholder.
            Glide.with(mcontext)
                    .load(item.optString("pict"))
                    .placeholder(R.mipmap.sp_pic)
                    .dontAnimate()
                    .into(imgView);
        } catch (Exception e) {
            // An exception is only printed, which leaves the row partly filled.
            e.printStackTrace();
        }
    }
}
