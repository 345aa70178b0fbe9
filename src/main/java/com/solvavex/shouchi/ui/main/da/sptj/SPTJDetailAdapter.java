/*
 * Lists the goods of a price submission: each row shows the barcode, a 1-based number with the
 * name, the old lsj struck through and the new price from newlsj. It reads the given list directly
 * and has no click handling, so list changes appear after notifyDataSetChanged.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;

import java.util.List;

/**
 * description 价格提交表商品明细adapter
 */
public class SPTJDetailAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsBeen> goodsDtos;

    public SPTJDetailAdapter(Context context, List<GoodsBeen> goodsDtos) {
        this.context = context;
        this.goodsDtos = goodsDtos;
    }

    @Override
    public int getCount() {
        return goodsDtos.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsDtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodsBeen goodsBean = goodsDtos.get(position);

        final Holder holder;

        // Rows are reused through the Holder stored in the view tag, and all four texts are set on
        // every call so a recycled row shows no stale values.
        if (convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.sptj_detail_item, null);
            holder.code = (TextView) convertView.findViewById(R.id.tv_item_code);
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tv_item_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_item_newprice = (TextView) convertView.findViewById(R.id.tv_item_newprice);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.code.setText(goodsBean.getBarcode());
        // Addition runs before concatenation: position 0 gives 1, then "1." followed by the name.
        holder.name.setText(position + 1 + "." + goodsBean.getName());
        // Appending "" turns the numbers into text, so setText takes a string rather than a
        // resource id.
        holder.tv_item_price.setText(goodsBean.getLsj() + "");
        holder.tv_item_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_item_newprice.setText(goodsBean.getNewlsj() + "");
        return convertView;
    }
    class Holder {
        TextView code;
        TextView name;
        TextView tv_item_price;
        TextView tv_item_newprice;
    }
}
