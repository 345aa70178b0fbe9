/*
 * Shows a list of GoodsBeen lines as rows of billdb_detail_item, one row per element. Recycled row
 * views are reused through a Holder kept in each view's tag. Each row shows barcode, numbered
 * name, unit price, quantity and received quantity with units, and a line amount rounded by
 * DoubleSave.doubleSaveTwo. The list is kept by reference, so changes made to it show after the
 * adapter is told the data changed.
 */
package com.solvavex.shouchi.ui.main.cc.dbrk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;
import com.solvavex.shouchi.util.DoubleSave;

import java.util.List;

public class BillDBDetailAdapter extends BaseAdapter {


    private Context context;
    private List<GoodsBeen> goodsDtos;

    public BillDBDetailAdapter(Context context, List<GoodsBeen> goodsDtos) {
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
        // Uses the position as the row id, so ids are not stable when the list is reordered or
        // items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;
        GoodsBeen goods = goodsDtos.get(position);
        // Only a fresh row inflates the layout and looks up its children. A reused row takes its
        // Holder from the tag, so every field below must be set on each call to overwrite the old
        // row's content.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.billdb_detail_item, null);

            holder.code = (TextView) convertView.findViewById(R.id.tv_item_code);
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tv_item_price = (TextView) convertView.findViewById(R.id.tv_item_price);
            holder.tv_item_num = (TextView) convertView.findViewById(R.id.tv_item_num);
            holder.shsl = (TextView) convertView.findViewById(R.id.shsl);
            holder.tv_item_je = (TextView) convertView.findViewById(R.id.tv_item_je);


            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.code.setText(goods.getBarcode());
        // The name gets a 1-based position prefix: position 0 with name "A" shows "1.A".
        holder.name.setText((position + 1) + "." + goods.getName());
        holder.tv_item_price.setText(goods.getDj() + "");
        holder.tv_item_num.setText(goods.getSl() + goods.getUnit());
        holder.shsl.setText(goods.getSjsl() + goods.getUnit());
        // The amount uses the ordered quantity sl, not the received quantity sjsl: for example sl
        // 3 and dj 2.5 give 7.5.
        holder.tv_item_je.setText(DoubleSave.doubleSaveTwo(goods.getSl() * goods.getDj()) + "");

        return convertView;
    }


    /**
     * Caches the row's six TextViews so that getView does not repeat findViewById on recycled
     * rows.
     */
    class Holder {

        TextView code;
        TextView name;
        TextView tv_item_price;
        TextView tv_item_num;
        TextView shsl;
        TextView tv_item_je;
    }
}
