/*
 * Feeds a ListView with PDSaveGoods rows in the goods_pditem layout. Each row shows the barcode
 * above the name, the getLsj value as the price, and the number joined with the unit. Row views
 * are inflated once and then recycled through a Holder kept in the view's tag.
 */
package com.solvavex.shouchi.ui.main.ckgl.lxpd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.PDSaveGoods;

import java.util.List;

public class ChooseGoodsAdapter extends BaseAdapter {

    /**
     * The caller's list reference is kept as is, so the count and the rows follow whatever the
     * list holds when the ListView asks for them.
     */
    private List<PDSaveGoods> list;
    private Context context;

    public ChooseGoodsAdapter(Context context, List<PDSaveGoods> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder = null;
        PDSaveGoods pdSaveGoods = list.get(i);
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // three TextViews are cached. Otherwise the cached Holder is reused and the findViewById
        // lookups are skipped.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_pditem, null);
            holder.barcodeName = (TextView) convertView.findViewById(R.id.barcodeName);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.numberUnit = (TextView) convertView.findViewById(R.id.numberUnit);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.barcodeName.setText(pdSaveGoods.getBarcode() + "\n" + pdSaveGoods.getName());
        holder.price.setText(pdSaveGoods.getLsj().toString());
        // The number and the unit are concatenated with no separator between them.
        holder.numberUnit.setText(pdSaveGoods.getNumber() + pdSaveGoods.getUnit());
        return convertView;
    }

    class Holder {
        TextView barcodeName;
        TextView price;
        TextView numberUnit;
    }


}
