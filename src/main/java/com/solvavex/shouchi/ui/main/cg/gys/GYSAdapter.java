/*
 * Renders each supplier JSONObject into a gys_item row. convert shows "name-num", the contact,
 * phone and address, and maps the jyfs code "1" to "5" onto a label.
 */
package com.solvavex.shouchi.ui.main.cg.gys;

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

public class GYSAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    public GYSAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.gys_item, data);
        this.mcontext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvLxr = helper.getView(R.id.tv_lxr);
        TextView tvLxdh = helper.getView(R.id.tv_lxdh);
        TextView tvDz = helper.getView(R.id.tv_dz);
        TextView tvJyfs = helper.getView(R.id.tv_jyfs);
        // Keys are read in order, so the first missing one stops the rest. For example, a record
        // without "addr" leaves tvDz and tvJyfs with whatever the recycled row showed before.
        try {
            tvName.setText(item.getString("name") + "-" + item.getString("num"));
            tvLxr.setText(item.getString("lxr"));
            tvLxdh.setText(item.getString("phone"));
            tvDz.setText(item.getString("addr"));
            String jyfs = item.getString("jyfs");
            // Codes outside "1".."5" leave tvJyfs unchanged, so it keeps the text from the row's
            // previous item.
            if (jyfs.equals("1")) {
                tvJyfs.setText("经销");
            } else if (jyfs.equals("2")) {
                tvJyfs.setText("成本代销");
            } else if (jyfs.equals("3")) {
                tvJyfs.setText("联营");
            } else if (jyfs.equals("4")) {
                tvJyfs.setText("租赁");
            } else if (jyfs.equals("5")) {
                tvJyfs.setText("扣率代销");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
