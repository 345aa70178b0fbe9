/*
 * Turns each JSON row of a summary list into one cghzmd_item row. The type string fixed at
 * construction decides both the label shown in the type view and which name key (marketname,
 * supname, catname or brandname) fills tv_md. The seven amount and count views are filled from the
 * same keys whatever the type.
 */
package com.solvavex.shouchi.ui.bb.cg.cghzmd;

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

public class CGHZMDAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;
    String type;//1 门店  2供应商 3分类 4品牌
    /**
     * type is matched by string equality in convert, so only "1" to "4" select a label; a null
     * type makes the switch on it throw.
     */
    public CGHZMDAdapter(@Nullable List<JSONObject> data, Context context,String type) {
        super(R.layout.cghzmd_item, data);
        mcontext = context;
       this.type = type;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(final BaseViewHolder helper, final JSONObject item) {
        TextView textView = helper.getView(R.id.type);
        TextView tv_md = helper.getView(R.id.tv_md);
        TextView tv_rkje = helper.getView(R.id.tv_rkje);
        TextView tv_rksl = helper.getView(R.id.tv_rksl);

        TextView tv_tcje = helper.getView(R.id.tv_tcje);
        TextView tv_tcsl = helper.getView(R.id.tv_tcsl);

        TextView tv_hjje = helper.getView(R.id.tv_hjje);
        TextView tv_hjsl = helper.getView(R.id.tv_hjsl);

        TextView tv_jxcj = helper.getView(R.id.tv_jxcj);

        // One try covers every field. A missing or null key shows as empty text, so the later
        // views are still set for this row.
        try {
            // Any other type value matches no case, so the label and tv_md are not set here and
            // keep whatever text the reused row view already holds.
            switch (type){
                case "1":
                    textView.setText("门店");
                    tv_md.setText(Tool.jsonText(item, "marketname"));
                    break;
                case "2":
                    textView.setText("供应商");
                    tv_md.setText(Tool.jsonText(item, "supname"));
                    break;
                case "3":
                    textView.setText("类别");
                    tv_md.setText(Tool.jsonText(item, "catname"));
                    break;
                case "4":
                    textView.setText("品牌");
                    tv_md.setText(Tool.jsonText(item, "brandname"));
                    break;
            }

            // These keys are read for every type, so each summary row shares one set of columns.
            tv_rkje.setText(Tool.jsonText(item, "rkjjje"));
            tv_rksl.setText(Tool.jsonText(item, "rksl"));
            tv_tcje.setText(Tool.jsonText(item, "tcjjje"));
            tv_tcsl.setText(Tool.jsonText(item, "tcsl"));
            tv_hjje.setText(Tool.jsonText(item, "zjjje"));
            tv_hjsl.setText(Tool.jsonText(item, "zsl"));
            tv_jxcj.setText(Tool.jsonText(item, "jxcj"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
