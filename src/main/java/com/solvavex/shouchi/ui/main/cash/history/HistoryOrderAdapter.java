/*
 * Renders each Orders entry as one ListView row, reusing row views through a Holder kept in the
 * view's tag. A row shows the date and time, the order number, a type label and an amount that
 * both depend on the status, the cashier name, the member number parsed from a JSON string, and
 * the obj4 text as stored.
 */
package com.solvavex.shouchi.ui.main.cash.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Member;
import com.solvavex.shouchi.model.Orders;

import java.util.List;

public class HistoryOrderAdapter extends BaseAdapter {

    private Context context;
    private List<Orders> ordersList;

    public HistoryOrderAdapter(List<Orders> ordersList, Context context) {

        this.ordersList = ordersList;
        this.context = context;
    }


    @Override
    public int getCount() {
        return ordersList.size();
    }

    @Override
    public Object getItem(int position) {
        return ordersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // The layout is inflated once per row view; after that, the cached holder avoids
            // repeated findViewById calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.xsxp_item, null);
            holder.tv_syy = (TextView) convertView.findViewById(R.id.tv_syy);
            holder.tv_rq = (TextView) convertView.findViewById(R.id.tv_rq);
            holder.tv_no = (TextView) convertView.findViewById(R.id.tv_no);
            holder.tv_lx = (TextView) convertView.findViewById(R.id.tv_lx);
            holder.tv_cjje = (TextView) convertView.findViewById(R.id.tv_cjje);
            holder.tv_hyk = (TextView) convertView.findViewById(R.id.tv_hyk);
            holder.tv_fkfs = (TextView) convertView.findViewById(R.id.tv_fkfs);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Orders orders = ordersList.get(position);
        holder.tv_rq.setText(orders.getYyyyMMdd() + " " + orders.getHhmmss());
        holder.tv_no.setText(orders.getNo());
        // Status "1" is treated as a sale, and any other value as a return, which gets a "-"
        // prefix. For example, ys_money 12.5 with status "2" shows "-12.5".
        if (orders.getStutas().equals("1")) {
            holder.tv_cjje.setText("" + orders.getYs_money());
            // The colour is set in both branches because a recycled row would otherwise keep the
            // colour from its previous order.
            holder.tv_lx.setTextColor(context.getResources().getColor(R.color.black));
            // Within a sale, obj5 equal to "1" switches the label to 销售(已退货).
            if (orders.getObj5() != null && orders.getObj5().equals("1")) {
                holder.tv_lx.setText("销售(已退货)");
            } else {
                holder.tv_lx.setText("销售");
            }
        } else {
            holder.tv_cjje.setText("-" + orders.getYs_money());
            holder.tv_lx.setText("退货");
            holder.tv_lx.setTextColor(context.getResources().getColor(R.color.title));
        }
        holder.tv_syy.setText(orders.getSyyName());
        if (orders.getMember() != null) {
            // The member is stored as JSON, and a new Gson parses it on every bind; only its num
            // is shown.
            Member member = new Gson().fromJson(orders.getMember(), Member.class);
            holder.tv_hyk.setText(member.getNum());
        } else {
            // The text is cleared so a recycled row does not show the previous order's member
            // number.
            holder.tv_hyk.setText("");
        }
        holder.tv_fkfs.setText(orders.getObj4());

        return convertView;
    }

    class Holder {
        TextView tv_syy;
        TextView tv_rq;
        TextView tv_no;
        TextView tv_lx;
        TextView tv_cjje;
        TextView tv_hyk;
        TextView tv_fkfs;


    }
}
