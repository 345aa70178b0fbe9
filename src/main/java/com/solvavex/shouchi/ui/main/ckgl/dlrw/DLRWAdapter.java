/*
 * Binds each JSONObject bill to a dlrw_item row. convert sets the status text, background and
 * column titles from the type field, then fills the quantity, date, source and memo views from the
 * object's fields. The rows come from the list passed to the constructor, so the owning activity
 * changes what is shown by editing that list and notifying.
 */
package com.solvavex.shouchi.ui.main.ckgl.dlrw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.DoubleSave;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DLRWAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    public DLRWAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.dlrw_item, data);
        this.mcontext = context;
    }


    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tv_djbh = helper.getView(R.id.tv_djbh);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_sjsl = helper.getView(R.id.tv_sjsl);
        TextView tv_sysl = helper.getView(R.id.tv_sysl);
        TextView tv_djrq = helper.getView(R.id.tv_djrq);
        TextView tv_shzt = helper.getView(R.id.tv_shzt);
        TextView tv_ywdh = helper.getView(R.id.tv_ywdh);
        TextView tv_title = helper.getView(R.id.wctitle);
        TextView sy_title = helper.getView(R.id.sytitle);
        TextView tv_memo = helper.getView(R.id.tv_memo);
        try {
            // Only types 1001 and 1002 set the bill number, status and titles; for any other type
            // these views keep whatever a recycled row showed before.
            if (item.getString("type").equals("1001")) {
                tv_djbh.setText(item.getString("billno"));
                tv_shzt.setBackgroundResource(R.drawable.btn_shape);
                tv_shzt.setText("上架");
                tv_title.setText("已上架");
                sy_title.setText("未上架");
            } else if (item.getString("type").equals("1002")) {
                tv_djbh.setText(item.getString("billno"));
                tv_shzt.setBackgroundResource(R.drawable.btn_shape_shenhe_true);
                tv_shzt.setText("拣货");
                tv_title.setText("已拣货");
                sy_title.setText("未拣货");
            }
            // The quantities sl, sjsl and sysl are passed through DoubleSave.stringToString before
            // display.
            tv_num.setText(DoubleSave.stringToString(item.getString("sl")));
            tv_sjsl.setText(DoubleSave.stringToString(item.getString("sjsl")));
            tv_sysl.setText(DoubleSave.stringToString(item.getString("sysl")));
            tv_djrq.setText(item.getString("billrq"));
            // Shown as srcbillno and src joined by a hyphen.
            tv_ywdh.setText(item.getString("srcbillno") + "-" + item.getString("src"));
            tv_memo.setText(item.getString("memo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
