/*
 * Fills one kwcx_detail_item row per movement record. Each row shows a 1-based number with the
 * name, code/barcode, area/location, and then typename, billtypename, sl, kcsl and optdt as plain
 * strings.
 */
package com.solvavex.shouchi.ui.main.ckgl.kwcx;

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

public class KWCXDetailAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    Context mcontext;

    public KWCXDetailAdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.kwcx_detail_item, data);
        mcontext = context;

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView spmc = helper.getView(R.id.name);
        TextView spbm_sptm = helper.getView(R.id.num_barcode);//商品编码
        TextView kq_kw = helper.getView(R.id.kq_kw);
        TextView krklx = helper.getView(R.id.krklx);
        TextView czlx = helper.getView(R.id.czlx);
        TextView bdsl = helper.getView(R.id.bdsl);
        TextView jcsl = helper.getView(R.id.jcsl);
        TextView czsj = helper.getView(R.id.czsj);

        try {
            // The int sum is evaluated before the string join, so the first row reads "1."
            // followed by the name.
            spmc.setText(helper.getAdapterPosition() + 1 + "." + item.getString("name"));
            spbm_sptm.setText(item.getString("num") + "/" + item.getString("barcode"));
            kq_kw.setText(item.getString("areaname") + "/" + item.getString("localname"));
            krklx.setText(item.getString("typename"));
            czlx.setText(item.getString("billtypename"));
            // sl and kcsl are shown exactly as received, without the DoubleSave conversion that
            // KWCXAdapter applies to kcsl.
            bdsl.setText(item.getString("sl"));
            jcsl.setText(item.getString("kcsl"));
            czsj.setText(item.getString("optdt"));
        } catch (JSONException e) {
            // A missing key stops the row at that field, and the remaining views keep any text
            // left from a recycled row.
            e.printStackTrace();
        }
    }
}
