/*
 * Binds a list of GoodsBeen items to rows of the goods_list_item2 layout. Each row shows the
 * picture, name, price, quantity, unit, spec, the 进价/批发价 line, and either a barcode or a code
 * line. Rows are recycled through a ViewHolder kept in the view tag, so getView must set every
 * field and visibility on each call. The list is shared by reference with the caller. The minus
 * button edits the item in place and then reports it to chooseClickGoods on the host, so the
 * context must be a BHAddGoodsActivity or the cast throws.
 */
package com.solvavex.shouchi.ui.main.cc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;

import java.util.List;

/**
 * 商品列表适配器
 */

public class BHAddGoodsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so any edits to it here or by the caller show up in the rows
     * on the next redraw.
     */
    private List<GoodsBeen> ordersList;

    public BHAddGoodsAdapter(Context context, List<GoodsBeen> goodsList) {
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
        // The position doubles as the id, so ids do not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_list_item2, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.showview);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.barcode = (TextView) convertView.findViewById(R.id.tv_barcode);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.spec = (TextView) convertView.findViewById(R.id.tv_spec);
            holder.unit = (TextView) convertView.findViewById(R.id.unit);
            holder.jj = (TextView) convertView.findViewById(R.id.tv_jj);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.jian = (TextView) convertView.findViewById(R.id.tv_jian);
            // The holder rides in the tag so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsBeen goods = ordersList.get(position);
        // The placeholder shows while the picture loads; dontAnimate stops the fade-in when a
        // recycled row gets a new image.
        Glide.with(context).load(goods.getPict()).placeholder(R.mipmap.sp_pic).dontAnimate().into(holder.imageView);
        holder.name.setText(goods.getName());
        // Appending "" turns the double into text, so a price of 3 shows as "3.0".
        holder.price.setText(goods.getDj() + "");
        holder.num.setText(goods.getSl() + "");
        holder.unit.setText("/" + goods.getUnit());
        holder.spec.setText("规格:" + goods.getSpec());
        holder.jj.setText("进价:" + goods.getJj() + "  批发价:" + goods.getPfj());

        // The barcode is preferred. If it is null or empty, the 编码 number is shown instead, and if
        // that is null too the text is cleared so a recycled row never keeps the previous item's
        // value.
        if (goods.getBarcode() == null || goods.getBarcode().length() == 0) {
            if (goods.getNum() != null) {
                holder.barcode.setText("编码:" + goods.getNum());
            } else {
                holder.barcode.setText("");
            }
        } else {
            holder.barcode.setText("条码:" + goods.getBarcode());
        }

        // Minus and count are hidden only when the quantity is exactly 0. Both branches set
        // visibility because a recycled row may still carry the other state.
        if (goods.getSl() == 0.0) {
            holder.jian.setVisibility(View.INVISIBLE);
            holder.num.setVisibility(View.INVISIBLE);
        } else {
            holder.jian.setVisibility(View.VISIBLE);
            holder.num.setVisibility(View.VISIBLE);
        }

        final ViewHolder finalHolder = holder;
        // A new listener replaces the old one on each bind, so a recycled row only ever acts on
        // the item now at its position.
        holder.jian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Changes the shared list item itself, e.g. a quantity of 2.0 becomes 1.0 and the
                // count shows "1.0".
                goods.setSl(goods.getSl() - 1.0);
                finalHolder.num.setText(goods.getSl() + "");
                ((BHAddGoodsActivity) context).chooseClickGoods(goods);
                // Reaching 0 hides the controls, the same rule used when the row is bound.
                if (goods.getSl() == 0.0) {
                    finalHolder.num.setVisibility(View.INVISIBLE);
                    finalHolder.jian.setVisibility(View.INVISIBLE);
                }
            }
        });
        return convertView;
    }
    class ViewHolder {
        private TextView name;
        private TextView barcode;
        private TextView price;
        private TextView spec;
        private TextView unit;
        private TextView jj;
        ImageView imageView;
        private TextView jian;
        TextView num;
    }

}
