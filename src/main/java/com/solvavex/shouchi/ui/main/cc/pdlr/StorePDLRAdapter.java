/*
 * Adapts a shared list of CgddBeen bills to rows showing bill number, status, store, date,
 * quantity and amount. It reads the given list on every call, so the owner changes that list and
 * then calls notifyDataSetChanged. getView reuses rows through a Holder kept in each view's tag.
 */
package com.solvavex.shouchi.ui.main.cc.pdlr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;

import java.util.List;

public class StorePDLRAdapter extends BaseAdapter {
    private List<CgddBeen> billBeenList;
    private Context context;

    public StorePDLRAdapter(List<CgddBeen> billBeenList, Context context) {
        this.billBeenList = billBeenList;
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
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Child views are looked up only when a new row is inflated; recycled rows take them from
        // the tag instead.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.store_pdlr_item, null);
            holder.tv_djbh = (TextView) view.findViewById(R.id.tv_djbh);
            holder.tv_shzt = (TextView) view.findViewById(R.id.tv_shzt);
            holder.tv_cgmd = (TextView) view.findViewById(R.id.tv_cgmd);
            holder.tv_djrq = (TextView) view.findViewById(R.id.tv_djrq);
            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holder.tv_je = (TextView) view.findViewById(R.id.tv_je);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        CgddBeen billBeen = billBeenList.get(i);
        holder.tv_cgmd.setText(billBeen.getMarketname());
        // Status "1" gets btn_shape and the first label; every other value gets the approved
        // background and the second label.
        holder.tv_shzt.setBackgroundResource(billBeen.getStatus().equals("1") ? R.drawable.btn_shape : R.drawable.btn_shape_shenhe_true);
        holder.tv_shzt.setText(billBeen.getStatus().equals("1") ? "未审核" : "已审核");
        holder.tv_djrq.setText(billBeen.getBillrq());
        holder.tv_djbh.setText(billBeen.getBillno());
        // sl and je are put into the row as text unchanged.
        holder.tv_number.setText(billBeen.getSl());
        holder.tv_je.setText(billBeen.getJe());
        return view;
    }

    class Holder {
        TextView tv_djbh;
        TextView tv_shzt;
        TextView tv_cgmd;
        TextView tv_djrq;
        TextView tv_number;
        TextView tv_je;
    }
}
