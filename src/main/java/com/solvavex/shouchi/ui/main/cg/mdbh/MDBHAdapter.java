/*
 * Supplies bill rows to a ListView from a list it does not copy, so the owning activity changes
 * the rows by editing that list and then calling notifyDataSetChanged. getView inflates mdbh_item
 * once per recycled view and caches its five TextViews in a Holder kept as the view's tag. Each
 * call then writes the bill number, date, status label, quantity and store name for the row.
 */
package com.solvavex.shouchi.ui.main.cg.mdbh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;

import java.util.List;

public class MDBHAdapter extends BaseAdapter {

    /**
     * This is the same list instance the activity fills, and getCount and getView read it on each
     * call.
     */
    private List<CgddBeen> billBeenList;
    private Context context;

    class Holder {
        TextView tv_djbh;
        TextView tv_shzt;
        TextView tv_cgmd;
        TextView tv_djrq;
        TextView tv_number;
    }

    public MDBHAdapter(List<CgddBeen> list, Context context) {
        this.billBeenList = list;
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
        // The row position doubles as the id, so ids change whenever the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means no row can be reused, so one is inflated and its Holder is
        // stored as the tag. A reused row takes its Holder from the tag, which skips findViewById.
        if (convertView == null) {
            holder = new Holder();
            // With a null parent the item's root layout parameters are not applied from the
            // ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.mdbh_item, null);
            holder.tv_djbh = (TextView) convertView.findViewById(R.id.tv_djbh);
            holder.tv_shzt = (TextView) convertView.findViewById(R.id.tv_shzt);
            holder.tv_cgmd = (TextView) convertView.findViewById(R.id.tv_cgmd);
            holder.tv_djrq = (TextView) convertView.findViewById(R.id.tv_djrq);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CgddBeen bean = billBeenList.get(position);
        holder.tv_djbh.setText(bean.getBillno());
        holder.tv_djrq.setText(bean.getBillrq());
        // Status 1, 2 and 4 set the label and background. Any other value clears them,
        // and a null status throws NullPointerException.
        switch (bean.getStatus()) {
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
        // The quantity comes from getSl and the store name from getMarketname, each written as
        // text.
        holder.tv_number.setText(bean.getSl());
        holder.tv_cgmd.setText(bean.getMarketname());
        return convertView;
    }
}
