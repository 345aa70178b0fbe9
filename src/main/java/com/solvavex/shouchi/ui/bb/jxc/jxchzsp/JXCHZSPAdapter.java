/*
 * Fills one `jxchzsp_item` row per JSON object, putting each field read by key into its own text
 * view. Store, name, code and barcode come first, then five numeric fields. The list itself and
 * its recycling are handled by `BaseQuickAdapter`, which calls `convert` for each visible row.
 */
package com.solvavex.shouchi.ui.bb.jxc.jxchzsp;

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

public class JXCHZSPAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    public JXCHZSPAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.jxchzsp_item,data);
        mcontext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // Views are fetched by id from the holder on each bind, and the holder keeps them after
        // the first lookup.
        TextView md = helper.getView(R.id.tv_md);
        TextView name = helper.getView(R.id.tv_name);
        TextView bmhm = helper.getView(R.id.tv_bmtm);

        TextView qcsl = helper.getView(R.id.tv_qcsl);
        TextView qcje = helper.getView(R.id.tv_qcje);
        TextView qmsl = helper.getView(R.id.tv_qmsl);
        TextView qmje = helper.getView(R.id.tv_qmje);
        TextView qmlsje = helper.getView(R.id.tv_qmsjje);

        // A missing or null key shows as empty text, so the views after it are still set and none
        // keeps the text from the recycled row.
        try {
            md.setText(Tool.jsonText(item, "marketname"));
            name.setText(Tool.jsonText(item, "name"));
            // Code and barcode share one view joined by a slash, so "A12" and "6901" show as
            // "A12/6901", and two missing values show as a lone "/".
            bmhm.setText(Tool.jsonText(item, "num") + "/" + Tool.jsonText(item, "barcode"));

            qcsl.setText(Tool.jsonText(item, "qcsl"));
            qcje.setText(Tool.jsonText(item, "qcje"));
            qmsl.setText(Tool.jsonText(item, "qmsl"));
            qmje.setText(Tool.jsonText(item, "qmje"));
            qmlsje.setText(Tool.jsonText(item, "qmlsjje"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
