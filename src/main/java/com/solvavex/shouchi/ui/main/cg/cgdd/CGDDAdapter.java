/*
 * Adapts the CgddBeen list to the bill ListView, one row per bill. getView inflates cgdd_item only
 * when no view is offered for reuse and caches its text views in a Holder stored as the row's tag.
 * It then fills every field from the bill at that position. The list is held by reference, so the
 * owner must call notifyDataSetChanged after changing it.
 */
package com.solvavex.shouchi.ui.main.cg.cgdd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cg.cgrk.CgddBeen;

import java.util.List;

public class CGDDAdapter extends BaseAdapter {
    private List<CgddBeen> billBeenList;
    private Context context;

    /**
     * Keeps the caller's list reference, so getCount and getView always read that list's current
     * contents.
     */
    public CGDDAdapter(List<CgddBeen> billBeenList, Context context) {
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
        // The position doubles as the id, so ids change whenever rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A recycled row already carries its Holder tag, so findViewById runs once per inflated
        // row rather than on every bind.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.cgdd_item, null);

            holder.tv_djbh = (TextView) view.findViewById(R.id.tv_djbh);//单据编号
            holder.tv_shzt = (TextView) view.findViewById(R.id.tv_shzt);//状态
            holder.tv_cgmd = (TextView) view.findViewById(R.id.tv_cgmd);//采购门店

            holder.tv_gys = (TextView) view.findViewById(R.id.tv_gys);//供应商
            holder.tv_djrq = (TextView) view.findViewById(R.id.tv_djrq);//单据日期
            holder.tv_ddlx = (TextView) view.findViewById(R.id.tv_ddlx);//订单类型

            holder.tv_ddzt = (TextView) view.findViewById(R.id.tv_ddzt);//订单状态
            holder.tv_sxrq = (TextView) view.findViewById(R.id.tv_sxrq);//失效日期
            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);//数量

            holder.tv_je = (TextView) view.findViewById(R.id.tv_je);//金额

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        CgddBeen cgddBeen = billBeenList.get(i);
        holder.tv_gys.setText(cgddBeen.getSupname());
        holder.tv_djbh.setText(cgddBeen.getBillno());
        holder.tv_djrq.setText(cgddBeen.getBillrq());
        // Status "1", "2" and "4" each set their own label and background. Any other code clears
        // both, so a recycled row does not keep the previous bill's badge.
        switch (cgddBeen.getStatus()) {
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
        // Quantity and amount are shown as the strings the bill holds, with no number formatting.
        holder.tv_number.setText(cgddBeen.getSl());
        holder.tv_je.setText(cgddBeen.getJe());//金额


        holder.tv_cgmd.setText(cgddBeen.getMarketname());
        holder.tv_ddlx.setText(cgddBeen.getDdtypename());

        holder.tv_ddzt.setText(cgddBeen.getShstatusname());
        holder.tv_sxrq.setText(cgddBeen.getEndrq());

        return view;
    }

    class Holder {
        TextView tv_djbh;
        TextView tv_shzt;
        TextView tv_cgmd;
        TextView tv_gys;
        TextView tv_djrq;
        TextView tv_ddlx;
        TextView tv_ddzt;
        TextView tv_sxrq;
        TextView tv_number;
        TextView tv_je;
    }
}
