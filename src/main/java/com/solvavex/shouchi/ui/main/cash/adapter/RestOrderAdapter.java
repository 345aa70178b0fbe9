/*
 * Backs a list of held orders with the list handed to the constructor, keeping that reference
 * rather than a copy, so the caller's changes show after notifyDataSetChanged. Row views are
 * reused through a ViewHolder kept in each view's tag. The member card number is parsed from the
 * order's member JSON each time a row is bound.
 */
package com.solvavex.shouchi.ui.main.cash.adapter;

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

/**
 * Held orders: the time they were held, the goods count, the amount and the member card if any.
 */
public class RestOrderAdapter extends BaseAdapter {
    private Context context;
    private List<Orders> ordersList;

    public RestOrderAdapter(Context context, List<Orders> ordersList) {
        this.context = context;
        this.ordersList = ordersList;
    }

    @Override
    public int getCount() {
        // No null check here, so the list passed to the constructor must not be null.
        return ordersList.size();
    }

    @Override
    public Object getItem(int position) {
        return ordersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever orders are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A null parent means the root layout_* attributes of item_rest_order are not applied.
            // The holder is stored as the tag so later calls with a reused view skip the lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rest_order, null);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.member = (TextView) convertView.findViewById(R.id.tv_member);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Orders orders = ordersList.get(position);
        holder.time.setText("挂单时间:" + orders.getCheckoutTime());
        holder.num.setText("商品数:" + orders.getGoodsSize());
        holder.amount.setText("金额:" + orders.getYs_money());
        if (orders.getMember() != null) {
            // getMember holds a JSON string, and Gson turns it into a Member on every bind, so
            // scrolling parses it again each time a row reappears.
            Member member = new Gson().fromJson(orders.getMember(), Member.class);
            holder.member.setText("会员:" + member.getNum());
        } else {
            // Clearing is needed because a reused row would otherwise keep the previous order's
            // member text.
            holder.member.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView time;
        TextView num;
        TextView amount;
        TextView member;
    }
}
