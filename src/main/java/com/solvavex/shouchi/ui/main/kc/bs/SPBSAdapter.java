/*
 * Renders each CgddBeen in the list as a row showing bill number, date, status badge, amount and
 * market name. The adapter keeps the caller's list by reference, so the activity edits that list
 * and calls notifyDataSetChanged instead of handing in a new one. getView inflates a row only when
 * there is no view to reuse and caches the row's text views in a Holder stored as the view tag.
 */
package com.solvavex.shouchi.ui.main.kc.bs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;

import java.util.List;

public class SPBSAdapter extends BaseAdapter {

    private List<CgddBeen> billBeenList;
    private Context context;

    public SPBSAdapter(List<CgddBeen> billBeenList, Context context) {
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
        // Row ids are just positions, so they change whenever the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.spbs_item, null);
            holder.tv_djbh = convertView.findViewById(R.id.tv_djbh);
            holder.tv_shzt = convertView.findViewById(R.id.tv_shzt);
            holder.tv_cgmd = convertView.findViewById(R.id.tv_cgmd);
            holder.tv_djrq = convertView.findViewById(R.id.tv_djrq);
            holder.tv_je = convertView.findViewById(R.id.tv_je);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the Holder that the branch above set as its tag.
            holder = (Holder) convertView.getTag();
        }
        CgddBeen m = billBeenList.get(position);
        holder.tv_djbh.setText(m.getBillno());
        holder.tv_djrq.setText(m.getBillrq());
        // getStatus() must not be null, because a switch on a null String throws. Codes 1, 2 and 4
        // are mapped. Any other value clears the text and background.
        switch (m.getStatus()) {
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
        // Every text field and the badge background are rewritten for each position, so nothing
        // from a recycled row's previous item stays visible.
        holder.tv_je.setText(m.getJe());
        holder.tv_cgmd.setText(m.getMarketname());
        return convertView;
    }

    /**
     * Holds the five text views of one row, so findViewById runs only once for each inflated row.
     */
    class Holder {
        TextView tv_djbh, tv_shzt, tv_cgmd, tv_djrq, tv_je;

    }
}
