/*
 * Renders each recharge-log JSON object as one row of the hyczrz_item layout, reading its fields
 * by key into seven text views. The list passed to the constructor is the one the adapter draws
 * from, so callers change rows by editing that list and notifying the adapter.
 */
package com.solvavex.shouchi.ui.main.cash.vip.czrz;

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

public class HYCZAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;

    public HYCZAdapter(@Nullable List<JSONObject> data, Context mcontext) {
        super(R.layout.hyczrz_item, data);
        this.mcontext = mcontext;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject vvaCards) {
        TextView tv_kh =helper.getView(R.id.tv_kh);
        TextView tv_type =helper.getView(R.id.tv_type);
        TextView tv_time =helper.getView(R.id.tv_time);
        TextView tv_qd =helper.getView(R.id.tv_qd);
        TextView tv_bgje =helper.getView(R.id.tv_bgje);
        TextView tv_zsje =helper.getView(R.id.tv_zsje);
        TextView tv_ye =helper.getView(R.id.tv_ye);
        try {
            // A type of exactly 充值 gets the btn_shape background; any other type value gets the
            // other drawable and is shown as its own text.
            if (vvaCards.getString("type").equals("充值")){
                tv_type.setBackgroundResource(R.drawable.btn_shape);
                tv_type.setText("充值");
            }else {
                tv_type.setBackgroundResource(R.drawable.btn_shape_shenhe_true);
                tv_type.setText(vvaCards.getString("type"));
            }
            // A missing key makes getString throw, which is caught below, so the views set after
            // the failing line keep whatever they held for this row.
            tv_kh.setText("卡号:"+vvaCards.getString("vip_num"));
            tv_time.setText(vvaCards.getString("rq"));
            tv_qd.setText(vvaCards.getString("channal"));
            tv_bgje.setText(vvaCards.getString("je"));
            tv_zsje.setText(vvaCards.getString("zsje"));
            tv_ye.setText(vvaCards.getString("qmje"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
