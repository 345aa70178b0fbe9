/*
 * ListView adapter for the picked-goods detail list. Each row shows the goods' name, lsj price and
 * number, with plus and minus buttons. For bmlx "6" the name is joined with the color and size
 * names by hyphens. Either button changes the number on the goods object itself, updates the row
 * text and passes the goods to chooseDetailClickGoods. The context must therefore be a
 * PointSelectActivity.
 */
package com.solvavex.shouchi.ui.main.cash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.ui.main.cash.shouyin.PointSelectActivity;

import java.util.List;

public class GoodsDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * List shown by the adapter, read live; the adapter never adds or removes entries.
     */
    private List<Goods> ordersList;

    public GoodsDetailAdapter(Context context, List<Goods> ordersList) {
        this.context = context;
        this.ordersList = ordersList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pointselect_detail_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.goods_name);
            viewHolder.price = (TextView) convertView.findViewById(R.id.goods_price);
            viewHolder.num = (TextView) convertView.findViewById(R.id.goods_num);
            viewHolder.jia = (TextView) convertView.findViewById(R.id.tv_jia);
            viewHolder.jian = (TextView) convertView.findViewById(R.id.tv_jian);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Goods goods = ordersList.get(position);

        // bmlx is compared without a null check, so every goods here needs it set. Example: name
        // "Tee", color "Red", size "M" gives "Tee-Red-M".
        if (goods.getBmlx().equals("6")){
            viewHolder.name.setText(goods.getName()+"-"+goods.getColorname()+"-"+goods.getSizename());
        }else {
            viewHolder.name.setText(goods.getName());
        }

        viewHolder.price.setText(String.valueOf(goods.getLsj()));
        viewHolder.num.setText(String.valueOf(goods.getNumber()));

        // Final copy of the holder, captured by both click listeners.
        ViewHolder finalViewHolder = viewHolder;
        // Set again on every bind, so a recycled row acts on the goods at its current position.
        viewHolder.jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.setNumber(goods.getNumber()+1);
                finalViewHolder.num.setText(String.valueOf(goods.getNumber()));
                ((PointSelectActivity)context).chooseDetailClickGoods(goods);
            }
        });
        viewHolder.jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts unconditionally; any limit at zero is left to chooseDetailClickGoods.
                goods.setNumber(goods.getNumber()-1);
                finalViewHolder.num.setText(String.valueOf(goods.getNumber()));
                ((PointSelectActivity)context).chooseDetailClickGoods(goods);
            }
        });
        return convertView;
    }
    /**
     * Child views found once per inflated row and kept in its tag.
     */
    class ViewHolder {
        TextView name;
        TextView price;
        TextView jian;
        TextView jia;
        TextView num;
    }
}
