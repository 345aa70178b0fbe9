/*
 * Fills each row of the log list from one JSON object, writing eight fields into the row's
 * TextViews; the card number gets a fixed prefix.
 */
package com.solvavex.shouchi.ui.main.cash.vip.jfrz;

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

public class JFRZAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    public JFRZAdapter(@Nullable List<JSONObject> data, Context context) {
        // Each row uses R.layout.jfrz_item.
        super(R.layout.jfrz_item, data);
        this.mcontext = context;

    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, JSONObject item) {

        TextView tv_kh;
        TextView tv_time;
        TextView tv_djbh;
        TextView tv_djje;
        TextView tv_zjjf;
        TextView tv_jfye;
        TextView tv_md;
        TextView tv_zy;

        // The views are looked up through the holder on every bind.
        tv_kh = helper.getView(R.id.tv_kh);
        tv_time = helper.getView(R.id.tv_time);
        tv_djbh = helper.getView(R.id.tv_djbh);
        tv_djje = helper.getView(R.id.tv_djje);
        tv_zjjf = helper.getView(R.id.tv_zjjf);
        tv_jfye = helper.getView(R.id.tv_jfye);
        tv_md = helper.getView(R.id.tv_md);
        tv_zy = helper.getView(R.id.tv_zy);
        // getString throws on the first missing key, and the catch skips the remaining setText
        // calls. Later views in that row then keep whatever text a recycled holder last showed, so
        // the order of these calls decides which fields are still filled.
        try {
            tv_kh.setText("卡号:" + item.getString("num"));
            tv_time.setText(item.getString("rq"));
            tv_djbh.setText(item.getString("billno"));
            tv_djje.setText(item.getString("billje"));
            tv_zjjf.setText(item.getString("jf"));
            tv_jfye.setText(item.getString("qmjf"));
            tv_zy.setText(item.getString("zy"));
            tv_md.setText(item.getString("marketname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
