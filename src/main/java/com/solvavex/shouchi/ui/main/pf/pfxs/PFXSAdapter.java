/*
 * Draws each CgddBeen bill as a pfxs_item row showing customer, bill number, date, status label,
 * amount and market name. The adapter keeps the caller's list rather than a copy, so the row count
 * and contents follow whatever the activity puts into that list once it calls
 * notifyDataSetChanged. Rows are recycled, and a Holder kept in the view tag avoids repeated
 * findViewById calls.
 */
package com.solvavex.shouchi.ui.main.pf.pfxs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;

import java.util.List;

public class PFXSAdapter extends BaseAdapter {
    /**
     * Same object the activity fills; getCount and getView read it on every call.
     */
    private List<CgddBeen> billBeenList;
    private Context context;

    public PFXSAdapter(List<CgddBeen> billBeenList, Context context) {
        this.billBeenList = billBeenList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return billBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return billBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder;
        // A view is inflated only when no recycled one is passed in; a recycled view already
        // carries its Holder in its tag.
        if (view == null) {
            holder = new Holder();

            // With a null parent, the layout_* attributes on the item's root element are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.pfxs_item,null);
            holder.tv_djbh = view.findViewById(R.id.tv_djbh);
            holder.tv_shzt = view.findViewById(R.id.tv_shzt);
            holder.tv_cgmd = view.findViewById(R.id.tv_cgmd);
            holder.tv_kh = view.findViewById(R.id.tv_kh);
            holder.tv_djrq = view.findViewById(R.id.tv_djrq);
            holder.tv_number = view.findViewById(R.id.tv_number);
            view.setTag(holder);
        } else {
            holder = ((Holder) view.getTag());
        }
        // Every field is set again on each call, so a recycled row shows nothing from the bill it
        // showed before.
        CgddBeen billBeen = billBeenList.get(position);
        holder.tv_kh.setText(billBeen.getCustname());
        holder.tv_djbh.setText(billBeen.getBillno());
        holder.tv_djrq.setText(billBeen.getBillrq());
        // Only status "1", "2" and "4" set the label and background. Any other value clears
        // both, so a recycled row does not keep them.
        switch (billBeen.getStatus()) {
            case "1":
                holder.tv_shzt.setText("未审核");
                holder.tv_shzt.setBackgroundResource(R.drawable.btn_shape);
                break;
            case "2":
                holder.tv_shzt.setText("已审核");
                holder.tv_shzt.setBackgroundResource(R.drawable.btn_shape_shenhe_true);

                break;
            case "4":
                holder.tv_shzt.setText("已作废");
                holder.tv_shzt.setBackgroundResource(R.drawable.bt_shape_hui);
                break;
            default:
                holder.tv_shzt.setText("");
                holder.tv_shzt.setBackgroundResource(0);
                break;

        }
        holder.tv_number.setText(billBeen.getJe());
        holder.tv_cgmd.setText(billBeen.getMarketname());


        return view;
    }

    /**
     * Caches the six TextViews of one row.
     */
    class Holder {
        TextView tv_djbh, tv_shzt, tv_cgmd, tv_kh, tv_djrq, tv_number;
    }
}
