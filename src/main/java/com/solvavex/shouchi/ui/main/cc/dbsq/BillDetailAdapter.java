/*
 * List adapter that renders each GoodsBeen line of a bill with a barcode, a numbered name, the
 * price, the quantity with its unit and a computed amount. It reuses recycled rows through a
 * Holder stored in the view tag, so findViewById runs only when a row is first inflated.
 */
package com.solvavex.shouchi.ui.main.cc.dbsq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.DoubleSave;

import java.util.List;

public class BillDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied: the caller changes this list and then calls
     * notifyDataSetChanged to refresh the rows.
     */
    private List<GoodsBeen> goodsDtos;

    public BillDetailAdapter(Context context, List<GoodsBeen> goodsDtos) {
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
        Holder holder;
        // A new row gets its five TextViews looked up once and stored as its tag; a recycled row
        // returns them from that tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.bill_detail_item, null);
            holder.code = convertView.findViewById(R.id.tv_item_code);
            holder.name = convertView.findViewById(R.id.tv_item_name);
            holder.tv_item_price = convertView.findViewById(R.id.tv_item_price);
            holder.tv_item_num = convertView.findViewById(R.id.tv_item_num);
            holder.tv_item_je = convertView.findViewById(R.id.tv_item_je);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        GoodsBeen goodsDto = goodsDtos.get(position);
        holder.code.setText(goodsDto.getBarcode());
        // Numbering is 1-based: position 0 with name "Milk" shows "1.Milk".
        holder.name.setText((position + 1) + "." + goodsDto.getName());
        holder.tv_item_price.setText(goodsDto.getDj() + "");
        // The quantity and unit are joined with no separator between them.
        holder.tv_item_num.setText(goodsDto.getSl() + goodsDto.getUnit());
        // The amount is derived here as quantity times price and rounded by
        // DoubleSave.doubleSaveTwo, rather than read from a stored total.
        holder.tv_item_je.setText(DoubleSave.doubleSaveTwo(goodsDto.getSl() * goodsDto.getDj()) + "");
        return convertView;
    }

    class Holder {
        TextView code, name, tv_item_price, tv_item_num, tv_item_je;
    }
}
