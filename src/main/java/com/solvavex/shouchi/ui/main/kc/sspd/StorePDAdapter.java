/*
 * Turns each CgddBeen in a list into one row showing bill number, date, status badge, quantity,
 * amount and market name. The list is the same object the activity clears and refills, so getCount
 * and getView reflect the new contents once notifyDataSetChanged is called.
 */
package com.solvavex.shouchi.ui.main.kc.sspd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;

import java.util.List;

public class StorePDAdapter extends BaseAdapter {

    private List<CgddBeen> billBeenList;
    private Context context;

    public StorePDAdapter(List<CgddBeen> billBeenList,Context context){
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
        // The position is returned as the id, so ids do not stay stable across reloads.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A row is inflated only when no recycled view is passed in. The Holder stored as the
        // view's tag lets recycled rows skip findViewById.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.store_pd_item, null);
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
        CgddBeen data = billBeenList.get(i);
        holder.tv_djbh.setText(data.getBillno());
        holder.tv_djrq.setText(data.getBillrq());
        // Status "1" shows 未审核 on btn_shape. Any other value, such as "2", shows 已审核 on
        // btn_shape_shenhe_true.
        holder.tv_shzt.setBackgroundResource(data.getStatus().equals("1") ? R.drawable.btn_shape : R.drawable.btn_shape_shenhe_true);
        holder.tv_shzt.setText(data.getStatus().equals("1") ? "未审核" : "已审核");
        holder.tv_number.setText(data.getSl());
        holder.tv_je.setText(data.getJe());
        holder.tv_cgmd.setText(data.getMarketname());

        return view;
    }
    class Holder {
        TextView tv_djbh, tv_shzt, tv_cgmd, tv_djrq, tv_number, tv_je;
    }
}
