/*
 * Binds each bill JSON object to an sptj_item row showing its number, date and review status as
 * text and background.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SPTJAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context context;

    public SPTJAdapter(Context context, @Nullable List<JSONObject> data) {
        super(R.layout.sptj_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tvBillNo = helper.getView(R.id.tv_djbh);
        TextView tvBillrq = helper.getView(R.id.tv_djrq);
        TextView tvStatus = helper.getView(R.id.tv_shzt);
        // The recycled row is reset first, with resource 0 removing the background, so a missing
        // key shows blanks rather than a previous bill's values.
        tvBillNo.setText("");
        tvBillrq.setText("");
        tvStatus.setText("");
        tvStatus.setBackgroundResource(0);

        try {
            // A bill without billno also leaves the date and status blank, since the first failing
            // getString skips the rest of the block.
            tvBillNo.setText(item.getString("billno"));
            tvBillrq.setText(item.getString("billrq"));
            // Only status "1" shows as unreviewed. Any other value, including unexpected codes,
            // shows the reviewed text and background. A missing key leaves that field and the
            // fields after it blank.
            tvStatus.setBackgroundResource(item.getString("status").equals("1") ? R.drawable.btn_shape : R.drawable.btn_shape_shenhe_true);
            tvStatus.setText(item.getString("status").equals("1") ? "未审核" : "已审核");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
