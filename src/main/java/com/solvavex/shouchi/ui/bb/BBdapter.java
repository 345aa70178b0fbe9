/*
 * Renders the horizontal category tabs, each bound to a single-key JSONObject whose key is the
 * label. One tab at a time is highlighted, tracked by currentPosition. It starts at 0, so the
 * first tab shows as selected before any tap, and the fragment moves it through
 * setCurrentPosition.
 */
package com.solvavex.shouchi.ui.bb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.shouchi.R;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BBdapter extends BaseQuickAdapter<JSONObject,BaseViewHolder> {


    /**
     * Both the old and the new rows are refreshed so the previous tab redraws as unselected. If
     * the same tab is tapped again, both calls refresh the same row.
     */
    public void setCurrentPosition(int currentPosition) {
        int oldp=this.currentPosition;
        this.currentPosition = currentPosition;
        notifyItemChanged(oldp);
        notifyItemChanged(currentPosition);
    }

    private int currentPosition=0;

    Context mcontext;

    public BBdapter(@Nullable List<JSONObject> data, Context context) {
        super(R.layout.bb_item, data);
        mcontext=context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder holder, JSONObject item) {
        TextView textView = (TextView) holder.getView(R.id.text);
        ImageView imageView = (ImageView) holder.getView(R.id.imgView);

        // The object has a single key, so the first key is the tab's label.
        Iterator it = item.keys();
        String key = (String) it.next();
        textView.setText(key);

        // The selected row gets the red background, white text and the icons ending in _s; other
        // rows get the other background, black text and the plain icons.
        if(holder.getAdapterPosition()==currentPosition){
            holder.setBackgroundRes(R.id.ll,R.drawable.bg_red_r10);
            textView.setTextColor(Color.WHITE);
            switch (key){
                case "销售":
                    imageView.setImageResource(R.mipmap.bb_1_s);
                    break;
                case "采购":
                    imageView.setImageResource(R.mipmap.bb_2_s);
                    break;
                case "库存":
                    imageView.setImageResource(R.mipmap.bb_3_s);
                    break;
                case "进销存":
                    imageView.setImageResource(R.mipmap.bb_4_s);
                    break;
                // Unknown category names get no icon; resource 0 clears any image left over from a
                // recycled row.
                default:
                    imageView.setImageResource(0);
                    break;
            }
        }else {
            holder.setBackgroundRes(R.id.ll,R.drawable.bg_hui_r10);
            textView.setTextColor(Color.BLACK);
            switch (key){
                case "销售":
                    imageView.setImageResource(R.mipmap.bb_1);
                    break;
                case "采购":
                    imageView.setImageResource(R.mipmap.bb_2);
                    break;
                case "库存":
                    imageView.setImageResource(R.mipmap.bb_3);
                    break;
                case "进销存":
                    imageView.setImageResource(R.mipmap.bb_4);
                    break;
                // Same as the selected branch: resource 0 removes a stale icon from a reused view.
                default:
                    imageView.setImageResource(0);
                    break;
            }
        }

    }
}
