/*
 * Renders one task row per JSONObject: the bill number with a task-kind suffix, the total, done
 * and remaining quantities, the bill date, the source bill reference, a status badge and a memo.
 * The labels of the done and remaining columns follow the row's type, and the badge's background
 * and text follow its status.
 */
package com.solvavex.shouchi.ui.main.ckgl.ylrw;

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

public class YLRWAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;
    public YLRWAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.dlrw_item, data);
        mcontext = context;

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
        TextView wctitle = helper.getView(R.id.wctitle);
        TextView sytitle = helper.getView(R.id.sytitle);
        TextView tv_memo = helper.getView(R.id.tv_memo);

        try {
            // Type "1001" gives the shelving suffix and labels, and "1002" gives the picking ones.
            // Any other type leaves these three views untouched, so a recycled holder keeps the
            // text of the row it last showed.
            if (item.getString("type").equals("1001")){
                tv_djbh.setText(item.getString("billno") + "-上架");
                wctitle.setText("已上架");
                sytitle.setText("未上架");
            }else if (item.getString("type").equals("1002")){
                tv_djbh.setText(item.getString("billno") + "-拣货");
                wctitle.setText("已拣货");
                sytitle.setText("未拣货");
            }

            tv_num.setText( DoubleSave.stringToString(item.getString("sl")));
            tv_sjsl.setText(DoubleSave.stringToString(item.getString("sjsl")));
            tv_sysl.setText(DoubleSave.stringToString(item.getString("sysl")));
            tv_djrq.setText(item.getString("billrq"));
            // Shown as srcbillno and src joined by a hyphen; for example, values "A12" and "B"
            // give "A12-B".
            tv_ywdh.setText(item.getString("srcbillno") + "-" + item.getString("src"));

            // Status "1" means unfinished and gets btn_shape. Every other status value is shown as
            // completed with the other drawable.
            tv_shzt.setBackgroundResource(item.getString("status").equals("1")?R.drawable.btn_shape:R.drawable.btn_shape_shenhe_true);
            tv_shzt.setText(item.getString("status").equals("1") ? "未完成" : "已完成");

            tv_memo.setText(item.getString("memo"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
