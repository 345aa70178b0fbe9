/*
 * Renders each JSON row of the date summary list into the xsrbb_item layout. It writes the rq,
 * LSJJE, JJJE, MLE and MLL values into five TextViews through Tool.jsonText.
 */
package com.solvavex.shouchi.ui.bb.xs.hzrq;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.Tool;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XSRBBdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    private Context context;


    public XSRBBdapter(List<JSONObject> data, Context context) {
        super(R.layout.xsrbb_item, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView tv_rq=helper.getView(R.id.tv_rq);
        TextView tv_xsje=helper.getView(R.id.tv_xsje);
        TextView tv_jjje=helper.getView(R.id.tv_jjje);
        TextView tv_mle=helper.getView(R.id.tv_mle);
        TextView tv_mll=helper.getView(R.id.tv_mll);
        // A JSONException from Tool.jsonText is printed, and the row's remaining views are
        // skipped, because the five sets run in order inside one try.
        try {

            tv_rq.setText(Tool.jsonText(item, "rq"));
            tv_xsje.setText(Tool.jsonText(item, "LSJJE"));
            tv_jjje.setText(Tool.jsonText(item, "JJJE"));
            tv_mle.setText(Tool.jsonText(item, "MLE"));
            tv_mll.setText(Tool.jsonText(item, "MLL"));

        }catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
