/*
 * ListView adapter for the goods grid of the point-select screen. ordersList holds the goods shown
 * and chooseList the goods already picked; both are read live, so changes appear on the next
 * redraw. A row with id "-1" becomes the add-item tile, and the other rows show picture, name,
 * price, unit, spec and a barcode or code label. For bmlx "5" rows the count badge sums child
 * picks, and for other rows it shows the row's own number. Pressing minus changes the number in
 * place and reports the goods to PointSelectActivity, so context must be that activity.
 */
package com.solvavex.shouchi.ui.main.cash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Goods;
import com.solvavex.shouchi.ui.main.cash.shouyin.PointSelectActivity;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private Context context;
    private List<Goods> ordersList;
    /**
     * Picked goods, only read here to total child entries for bmlx "5" rows.
     */
    private List<Goods> chooseList;

    public GoodsAdapter(Context context, List<Goods> ordersList, List<Goods> chooseList) {
        this.context = context;
        this.ordersList = ordersList;
        this.chooseList = chooseList;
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
        // A recycled view carries its found children in its tag, so findViewById runs once per
        // inflated row.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.showview);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.barcode = (TextView) convertView.findViewById(R.id.tv_barcode);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.spec = (TextView) convertView.findViewById(R.id.tv_spec);
            viewHolder.unit = (TextView) convertView.findViewById(R.id.unit);
            viewHolder.num = (TextView) convertView.findViewById(R.id.num);
            viewHolder.jian = (TextView) convertView.findViewById(R.id.tv_jian);
            viewHolder.addcysp = (LinearLayout) convertView.findViewById(R.id.addcysp);
            viewHolder.goodsdll = (LinearLayout) convertView.findViewById(R.id.goodsdll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Goods goods = ordersList.get(position);

        // id "-1" marks the add tile, so getId must not be null for any row.
        if (goods.getId().equals("-1")) {
            viewHolder.addcysp.setVisibility(View.VISIBLE);
            viewHolder.goodsdll.setVisibility(View.GONE);
        } else {
            viewHolder.addcysp.setVisibility(View.GONE);
            viewHolder.goodsdll.setVisibility(View.VISIBLE);

            // Example: row id "12" with bmlx "5", where picked entries with upgoodsid "12" have
            // numbers 2 and 3, shows 5. With no such entries it shows 0 and hides the badge.
            if (goods.getBmlx() != null && goods.getBmlx().equals("5")) {
                int countnum = 0;
                for (Goods goods1 : chooseList) {
                    if (goods1.getUpgoodsid() != null && goods1.getUpgoodsid().equals(goods.getId())) {
                        countnum += goods1.getNumber();
                    }
                }
                // These rows never show minus, because their count is a sum over child entries
                // rather than their own number.
                viewHolder.jian.setVisibility(View.INVISIBLE);
                if (countnum == 0) {
                    viewHolder.num.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.num.setVisibility(View.VISIBLE);
                }
                viewHolder.num.setText(String.valueOf(countnum));
            } else {
                // The badge and minus are shown together only when the row's own number is
                // nonzero.
                viewHolder.num.setText(String.valueOf(goods.getNumber()));
                if (goods.getNumber() == 0) {
                    viewHolder.jian.setVisibility(View.INVISIBLE);
                    viewHolder.num.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.jian.setVisibility(View.VISIBLE);
                    viewHolder.num.setVisibility(View.VISIBLE);
                }
            }
            //设置图片
            Glide.with(context).load(goods.getPict()).placeholder(R.mipmap.sp_pic).dontAnimate().into(viewHolder.imageView);
            viewHolder.name.setText(goods.getName());
            // The price is the raw lsj value passed through String.valueOf, with no formatting.
            viewHolder.price.setText(String.valueOf(goods.getLsj()));
            viewHolder.unit.setText("/" + goods.getUnit());
            viewHolder.spec.setText("规格:" + goods.getSpec());

            // The barcode takes precedence, with the code number ("编码:") as the fallback. If both
            // are empty, the label is cleared.
            if (goods.getBarcode() == null || goods.getBarcode().length() == 0) {
                if (goods.getNum() != null) {
                    viewHolder.barcode.setText("编码:" + goods.getNum());
                } else {
                    viewHolder.barcode.setText("");
                }
            } else {
                viewHolder.barcode.setText("条码:" + goods.getBarcode());
            }
            // Effectively final copy, so the listener can reach this holder's views.
            ViewHolder finalViewHolder = viewHolder;
            // The listener is set again on each bind, so a recycled view acts on the goods at its
            // current position.
            viewHolder.jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This line subtracts without a floor; hiding the button at 0 is what stops
                    // further taps.
                    goods.setNumber(goods.getNumber() - 1);
                    finalViewHolder.num.setText(String.valueOf(goods.getNumber()));
                    ((PointSelectActivity) context).chooseClickGoods(goods);
                    // Hiding both views at 0 matches what getView would draw for that number.
                    if (goods.getNumber() == 0) {
                        finalViewHolder.num.setVisibility(View.INVISIBLE);
                        finalViewHolder.jian.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Child views found once per inflated row and kept in the row's tag.
     */
    class ViewHolder {
        ImageView imageView;
        TextView name;
        TextView barcode;
        TextView spec;
        TextView price;
        TextView jian;
        TextView num;
        TextView unit;
        LinearLayout goodsdll;
        LinearLayout addcysp;
    }
}
