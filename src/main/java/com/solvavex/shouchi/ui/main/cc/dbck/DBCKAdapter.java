/*
 * Renders each BillBeen of a list it shares with its owner as one dbck_item row. Recycled rows are
 * reused through a Holder stored in the view's tag, so the six view lookups run once per row view.
 */
package com.solvavex.shouchi.ui.main.cc.dbck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cc.dbsq.BillBeen;

import java.util.List;

public class DBCKAdapter extends BaseAdapter {

    /**
     * This is the caller's list itself, not a copy. The owner changes it and then calls
     * notifyDataSetChanged, and getCount reads its current size.
     */
    private List<BillBeen> billBeenList;
    private Context context;

    public DBCKAdapter(List<BillBeen> billBeens, Context context) {
        this.billBeenList = billBeens;
        this.context = context;
    }

    @Override
    public int getCount() {
        return billBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return billBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it shifts whenever the list is refilled.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A null view means there is nothing to recycle: inflate dbck_item, find its six text
        // views and store them in a Holder on the tag. Otherwise the tag already holds them.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.dbck_item, null);
            holder.tv_djbh = view.findViewById(R.id.tv_djbh);
            holder.tv_shzt = view.findViewById(R.id.tv_shzt);
            holder.tv_cgmd = view.findViewById(R.id.tv_cgmd);
            holder.tv_gys = view.findViewById(R.id.tv_gys);
            holder.tv_djrq = view.findViewById(R.id.tv_djrq);
            holder.tv_number = view.findViewById(R.id.tv_number);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        BillBeen billBeen = billBeenList.get(i);
        // tv_gys shows getInmarketname, and tv_cgmd, set below, shows getOutmarketname.
        holder.tv_gys.setText(billBeen.getInmarketname());
        holder.tv_djbh.setText(billBeen.getBillno());
        holder.tv_djrq.setText(billBeen.getBillrq());
        // Each status "1" to "4" sets both the label and the background, because a recycled row
        // still carries its previous values. "2" and "3" share btn_shape_shenhe_true and differ
        // only in text.
        switch (billBeen.getStatus()) {
            case "1":
                holder.tv_shzt.setText("未审核");
                holder.tv_shzt.setBackgroundResource(R.drawable.btn_shape);
                break;
            case "2":
                holder.tv_shzt.setText("发货审核");
                holder.tv_shzt.setBackgroundResource(R.drawable.btn_shape_shenhe_true);
                break;
            case "3":
                holder.tv_shzt.setText("收货审核");
                holder.tv_shzt.setBackgroundResource(R.drawable.btn_shape_shenhe_true);
                break;
            case "4":
                holder.tv_shzt.setText("已作废");
                holder.tv_shzt.setBackgroundResource(R.drawable.bt_shape_hui);
                break;
        }
        // The amount string goes onto the row as it is, with no formatting.
        holder.tv_number.setText(billBeen.getJe());
        holder.tv_cgmd.setText(billBeen.getOutmarketname());
        return view;
    }

    class Holder {
        TextView tv_djbh;
        TextView tv_shzt;
        TextView tv_cgmd;
        TextView tv_gys;
        TextView tv_djrq;
        TextView tv_number;
    }


}
