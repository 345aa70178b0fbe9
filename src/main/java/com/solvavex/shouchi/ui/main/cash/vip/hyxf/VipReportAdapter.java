/*
 * Renders each JSONObject of a member's card log as one vipgoods_item row. It copies nine string
 * fields of the record into the row's TextViews, and the card number gets a label prefix.
 */
package com.solvavex.shouchi.ui.main.cash.vip.hyxf;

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

public class VipReportAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;
    public VipReportAdapter(@Nullable List<JSONObject> orderDetailsBeanList, Context context) {
        super(R.layout.vipgoods_item, orderDetailsBeanList);
        mcontext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tv_kh = helper.getView(R.id.tv_kh);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_djbh = helper.getView(R.id.tv_djbh);
        TextView tv_xflx = helper.getView(R.id.tv_xflx);
        TextView tv_qd = helper.getView(R.id.tv_qd);
        TextView tv_md = helper.getView(R.id.tv_md);
        TextView tv_zy = helper.getView(R.id.tv_zy);
        TextView tv_bgje = helper.getView(R.id.tv_bgje);
        TextView tv_ye = helper.getView(R.id.tv_ye);
        try {
            tv_kh.setText("卡号:"+item.getString("vip_num"));
            tv_time.setText(item.getString("rq"));
            tv_djbh.setText(item.getString("pos_billno"));
            tv_qd.setText(item.getString("channal"));
            tv_xflx.setText(item.getString("type"));
            tv_zy.setText(item.getString("zy"));
            tv_md.setText(item.getString("market_name"));
            tv_bgje.setText(item.getString("je"));
            tv_ye.setText(item.getString("qmje"));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
