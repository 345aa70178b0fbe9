/*
 * Renders each JSONObject row of the task list into the rwcx_item layout. convert reads the row's
 * type, billno, acceptdt, acceptname, status, srcbillno and src and fills five text views. Status
 * "1" shows "未完成" on one background, and any other status shows "已完成" on another.
 */
package com.solvavex.shouchi.ui.main.ckgl.rwcx;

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

public class RWCXAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    /**
     * The list passed in is the one RWCXActivity clears and refills before calling
     * notifyDataSetChanged.
     */
    public RWCXAdapter(@Nullable List<JSONObject> data, Context mcontext) {
        super(R.layout.rwcx_item, data);
        this.mcontext = mcontext;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tv_djbh = helper.getView(R.id.tv_djbh); //单据编号和业务类型
        TextView tv_lqsj = helper.getView(R.id.tv_lqsj); //领取时间
        TextView tv_lqr = helper.getView(R.id.tv_lqr);//领取人
        TextView tv_shzt = helper.getView(R.id.tv_shzt); //状态
        TextView tv_ywdh = helper.getView(R.id.tv_ywdh); //业务对象和单别

        // A missing key makes getString throw; the catch only prints it, so views set after that
        // key keep whatever text the reused holder last had.
        try {
            // Only types 1001 and 1002 show a bill number in tv_djbh; any other type clears it.
            if (item.getString("type").equals("1001")) {
                tv_djbh.setText(item.getString("billno") + "-上架");
            } else if (item.getString("type").equals("1002")) {
                tv_djbh.setText(item.getString("billno") + "-拣货");
            } else {
                tv_djbh.setText("");
            }


            tv_lqsj.setText(item.getString("acceptdt"));
            tv_lqr.setText(item.getString("acceptname"));
            // Status "1" is the same value the activity counts as unfinished for sjNum.
            tv_shzt.setBackgroundResource(item.getString("status").equals("1") ? R.drawable.btn_shape : R.drawable.btn_shape_shenhe_true);
            tv_shzt.setText(item.getString("status").equals("1") ? "未完成" : "已完成");
            // Shown as "srcbillno-src", for example "A12-B" when srcbillno is "A12" and src is
            // "B".
            tv_ywdh.setText(item.getString("srcbillno") + "-" + item.getString("src"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
