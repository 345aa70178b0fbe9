/*
 * Displays stock rows for several screens, picking the quantity title from a type string given to
 * the constructor. For "pd" the title reads "counted quantity", for "bs" it reads "damaged
 * quantity", and for "yw" it reads "moved quantity" and also colours the row by whether the moved
 * quantity is zero. Each row shows a 1-based number with the name, code and barcode, area and
 * location, stock with unit, both dates and the quantity read from `sjsl`.
 */
package com.solvavex.shouchi.ui.main.ckgl.kcpd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.DoubleSave;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KWSPAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;
    String mtype;
    public KWSPAdapter(@Nullable List<JSONObject> data, Context context, String type) {
        super(R.layout.kwsp_item, data);
        mcontext = context;
        mtype = type;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        TextView name = helper.getView(R.id.name);
        TextView numBarcord = helper.getView(R.id.num_barcode);
        TextView dwkw = helper.getView(R.id.kq_kw);
        TextView kcsl = helper.getView(R.id.kcsl);
        TextView scrq_tv = helper.getView(R.id.scrq);
        TextView bzrq_tv = helper.getView(R.id.bzrq);
        TextView sjsl = helper.getView(R.id.sjsl);
        TextView sjtitle = helper.getView(R.id.sjtitle);
        LinearLayout ll = helper.getView(R.id.ll);
        // An unknown type leaves both the title and the background unchanged.
        switch (mtype){
            case "pd":
                sjtitle.setText("盘点数量");
                break;
            case "yw":
                sjtitle.setText("移位数量");
                try {
                    // Both branches set a background, so a recycled row never keeps the colour of
                    // the item it showed before. A quantity of 0 gets the gray shape.
                    if(Double.parseDouble(item.getString("sjsl"))==0){
                        ll.setBackground(mcontext.getResources().getDrawable(R.drawable.search_shape_gray2));
                    }else {
                        ll.setBackground(mcontext.getResources().getDrawable(R.drawable.item_k_lv));
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

                break;
            case "bs":
                sjtitle.setText("报损数量");
                break;
            default: break;
        }

        // Each row needs name, num, barcode, areaname, localname, kcsl, unit, scrq, bzrq and sjsl.
        // A missing key leaves the fields after it blank.
        name.setText(""); numBarcord.setText(""); dwkw.setText(""); kcsl.setText("");
        // The fields are blanked first because rows are recycled, and a missing key would
        // otherwise leave text from an earlier item.
        scrq_tv.setText(""); bzrq_tv.setText(""); sjsl.setText("");
        try {
            // The displayed number is the adapter position plus 1, so the first row reads "1.".
            name.setText( (helper.getAdapterPosition()+1)+"."+item.getString("name"));
            numBarcord.setText(item.getString("num") + "/" + item.getString("barcode"));
            dwkw.setText(item.getString("areaname") + "/" + item.getString("localname"));
            kcsl.setText(DoubleSave.stringToString(item.getString("kcsl")) + "/" + item.getString("unit"));
            scrq_tv.setText(item.getString("scrq"));
            bzrq_tv.setText(item.getString("bzrq"));
            sjsl.setText(DoubleSave.stringToString(item.getString("sjsl")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
