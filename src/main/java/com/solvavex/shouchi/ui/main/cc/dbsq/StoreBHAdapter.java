/*
 * List adapter that turns each BillBeen into a row showing bill number, date, both market names, a
 * colour-coded status label and the amount. Rows are recycled through a Holder kept in the view
 * tag. The list is the activity's own billBeenList, so the activity refreshes rows by changing
 * that list in place and calling notifyDataSetChanged.
 */
package com.solvavex.shouchi.ui.main.cc.dbsq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;

import java.util.List;

public class StoreBHAdapter extends BaseAdapter {
    /**
     * Not copied: this is the caller's list, and the adapter sees every clear and addAll made to
     * it.
     */
    private List<BillBeen> billBeenList;
    private Context context;

    public StoreBHAdapter(List<BillBeen> billBeenList, Context context) {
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
        // The position doubles as the id, so an id names whichever bill is at that index after the
        // latest reload.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The six TextViews are found once per inflated row and stored in the tag for reuse.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.store_bh_item, null);
            holder.tv_djbh = convertView.findViewById(R.id.tv_djbh);
            holder.tv_shzt = convertView.findViewById(R.id.tv_shzt);
            holder.tv_cgmd = convertView.findViewById(R.id.tv_cgmd);
            holder.tv_gys = convertView.findViewById(R.id.tv_gys);
            holder.tv_djrq = convertView.findViewById(R.id.tv_djrq);
            holder.tv_number = convertView.findViewById(R.id.tv_number);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        BillBeen billBeen = billBeenList.get(position);
        // Every row sets each text view on every bind, so recycled rows never show the previous
        // bill's values. inmarketname goes to tv_gys and outmarketname to tv_cgmd, and swapping
        // them swaps the columns.
        holder.tv_gys.setText(billBeen.getInmarketname());
        holder.tv_djbh.setText(billBeen.getBillno());
        holder.tv_djrq.setText(billBeen.getBillrq());

        // A missing status is treated as empty. Any value other than 1, 2 or 4 clears the label
        // and background so a recycled row does not keep its previous state.
        switch (billBeen.getStatus() == null ? "" : billBeen.getStatus()) {
            // Each recognised status pairs a label with its own background drawable: "1" uses
            // btn_shape, "2" btn_shape_shenhe_true and "4" bt_shape_hui.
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

        // The amount is shown exactly as the server sent it, with no rounding or formatting.
        holder.tv_number.setText(billBeen.getJe());
        holder.tv_cgmd.setText(billBeen.getOutmarketname());


        return convertView;
    }

    class Holder {
        TextView tv_djbh, tv_shzt, tv_gys, tv_djrq, tv_number, tv_cgmd;
    }
}
