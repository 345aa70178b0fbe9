/*
 * Shows each chosen goods item in the pointselect_detail_item layout as a row with name, unit
 * price and quantity, plus plus and minus buttons. Rows are recycled via a ViewHolder stored in
 * the view tag. Each button changes the item's quantity by one in the shared list and updates that
 * row's count. It then passes the item to chooseDetailClickGoods on the host, so the context must
 * be a BHAddGoodsActivity.
 */
package com.solvavex.shouchi.ui.main.cc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;

import java.util.List;

/**
 * 商品明细列表适配器
 */

public class BHAddGoodsInfoAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsBeen> ordersList;

    public BHAddGoodsInfoAdapter(Context context, List<GoodsBeen> goodsList) {
        super();
        this.context = context;
        this.ordersList = goodsList;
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
        // The position is used as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pointselect_detail_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.num = (TextView) convertView.findViewById(R.id.goods_num);
            holder.jia = (TextView) convertView.findViewById(R.id.tv_jia);
            holder.jian = (TextView) convertView.findViewById(R.id.tv_jian);
            // The holder is cached in the tag so reused rows avoid repeated lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsBeen goods = ordersList.get(position);
        holder.name.setText(goods.getName());
        holder.price.setText(goods.getDj() + "");
        holder.num.setText(goods.getSl() + "");

        final ViewHolder finalHolder = holder;
        // Listeners are set again on every bind, so a recycled row changes the item now at its
        // position, not one it showed before.
        holder.jia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Adds one to the shared item, e.g. 2.0 becomes 3.0, before the host is told.
                goods.setSl(goods.getSl() + 1.0);
                finalHolder.num.setText(goods.getSl() + "");
                ((BHAddGoodsActivity) context).chooseDetailClickGoods(goods);
            }
        });

        holder.jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subtracts one, e.g. 1.0 becomes 0.0. Unlike the goods list adapter, this one
                // hides nothing at zero and leaves that case to chooseDetailClickGoods.
                goods.setSl(goods.getSl() - 1.0);
                finalHolder.num.setText(goods.getSl() + "");
                ((BHAddGoodsActivity) context).chooseDetailClickGoods(goods);
            }
        });
        return convertView;
    }
    class ViewHolder {
        private TextView name;
        private TextView price;
        private TextView jian;
        private TextView jia;
        TextView num;
    }
}
