/*
 * Renders one row of the store, supplier, category or brand summary from a JSON object. The mode
 * string given to the constructor picks the row label, the name key and the quantity key. The
 * amount columns read the same keys in every mode.
 */
package com.solvavex.shouchi.ui.bb.xs.hzmd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.Tool;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HZMDAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;
    /**
     * Mode code taken from the activity's tjfs and kept for the adapter's whole life, so one
     * instance serves one grouping.
     */
    String type;

    public HZMDAdapter(@Nullable List<JSONObject> data, Context context, String tjfs) {
        super(R.layout.hzmd_item, data);
        this.mcontext = context;
        this.type = tjfs;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // This local TextView hides the type field, which is why the switch below reads this.type.
        TextView type = helper.getView(R.id.type);
        TextView tv_md = helper.getView(R.id.tv_md);
        TextView tv_xssl = helper.getView(R.id.tv_xssl);
        TextView tv_xsje = helper.getView(R.id.tv_xsje);
        TextView tv_jjje = helper.getView(R.id.tv_jjje);
        TextView tv_mle = helper.getView(R.id.tv_mle);
        TextView tv_mll = helper.getView(R.id.tv_mll);
        TextView tv_xszb = helper.getView(R.id.tv_xszb);
        TextView tv_zzk = helper.getView(R.id.tv_zzk);
        TextView tv_gyszk = helper.getView(R.id.tv_gyszk);

        try {
            // Modes 1 and 2 take the quantity from "sl", and modes 3 and 4 take it from "xsdps".
            // Any other code leaves the label, name and quantity views untouched.
            switch (this.type) {
                case "1":
                    type.setText("门店");
                    tv_md.setText(Tool.jsonText(item, "marketname"));
                    tv_xssl.setText(Tool.jsonText(item, "sl"));
                    break;
                case "2":
                    type.setText("供应商");
                    tv_md.setText(Tool.jsonText(item, "supname"));
                    tv_xssl.setText(Tool.jsonText(item, "sl"));
                    break;
                case "3":
                    type.setText("类别");
                    tv_md.setText(Tool.jsonText(item, "catname"));
                    tv_xssl.setText(Tool.jsonText(item, "xsdps"));
                    break;
                case "4":
                    type.setText("品牌");
                    tv_md.setText(Tool.jsonText(item, "brandname"));
                    tv_xssl.setText(Tool.jsonText(item, "xsdps"));
                    break;
            }
            tv_xsje.setText(Tool.jsonText(item, "LSJJE"));
            tv_jjje.setText(Tool.jsonText(item, "JJJE"));
            tv_mle.setText(Tool.jsonText(item, "MLE"));
            tv_mll.setText(Tool.jsonText(item, "MLL"));
            tv_xszb.setText(Tool.jsonText(item, "xszb"));
            tv_zzk.setText(Tool.jsonText(item, "zzk"));
            tv_gyszk.setText(Tool.jsonText(item, "zupzk"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
