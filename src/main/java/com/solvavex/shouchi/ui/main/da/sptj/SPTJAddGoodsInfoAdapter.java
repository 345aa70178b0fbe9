/*
 * Shows the chosen goods in the bottom sheet, one row each with name, struck-through lsj, the sl
 * value and a delete icon. The adapter reads the caller's list directly, and a delete tap only
 * reports the row position through ClickDelInterface; the caller removes the item and calls
 * notifyDataSetChanged.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;

import java.util.List;

/**
 * description 已选商品数据adapter
 */
public class SPTJAddGoodsInfoAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsBeen> ordersList;
    /**
     * Must be set before any delete icon is tapped, since the row listener calls it without a null
     * check.
     */
    ClickDelInterface clickDelInterface;


    public void setClickDelInterface(ClickDelInterface clickDelInterface) {
        this.clickDelInterface = clickDelInterface;
    }

    public SPTJAddGoodsInfoAdapter(Context context, List<GoodsBeen> ordersList) {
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
        ViewHolder holder;
        // Rows are inflated once and reused through the ViewHolder in the tag; every field is
        // rewritten because a reused row still shows its previous goods.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sptj_pointselect_detail_item, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.goods_name);
            holder.price = convertView.findViewById(R.id.goods_price);
            holder.num = convertView.findViewById(R.id.goods_num);
            holder.del = convertView.findViewById(R.id.del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsBeen goods = ordersList.get(position);
        holder.name.setText(goods.getName());
        holder.price.setText(String.valueOf(goods.getLsj()));
        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.num.setText("新单价:¥" + goods.getSl());//金额

        // A new listener is attached on each bind so a reused row reports its current position,
        // not the one it was built for.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDelInterface.click(position);
            }
        });
        return convertView;
    }


    class ViewHolder {
        TextView name;
        TextView num;
        TextView price;
        ImageView del;
    }


    /**
     * index is the adapter position, which equals the index in the list given to the constructor.
     */
    public interface ClickDelInterface {
        void click(int index);
    }
}
