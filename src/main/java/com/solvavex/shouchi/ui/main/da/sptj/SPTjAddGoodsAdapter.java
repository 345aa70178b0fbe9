/*
 * Turns a list of GoodsBeen items into ListView rows. Each row shows an image, a numbered name,
 * the lsj price with its unit, the spec, the jj and pfj prices, a barcode-or-code label and the sl
 * value. getView reuses recycled rows through a ViewHolder kept in the view tag, and loads each
 * image with Glide. Because recycled rows carry over state from earlier items, every visible
 * property is set again on each call.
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

import com.bumptech.glide.Glide;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.main.cc.dbsq.GoodsBeen;

import java.util.List;

public class SPTjAddGoodsAdapter extends BaseAdapter {

    /**
     * Stored by reference, not copied, so changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<GoodsBeen> ordersList;
    private Context context;

    public SPTjAddGoodsAdapter(Context context, List<GoodsBeen> list) {
        this.context = context;
        this.ordersList = list;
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
        if (convertView == null) {
            // Inflated with a null parent, so the root's XML layout parameters are not applied.
            // The holder is built only when a row is new.
            convertView = LayoutInflater.from(context).inflate(R.layout.sptjgoods_list_item,null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.showview);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.barcode = (TextView) convertView.findViewById(R.id.tv_barcode);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.spec = (TextView) convertView.findViewById(R.id.tv_spec);
            holder.unit = (TextView) convertView.findViewById(R.id.unit);
            holder.jj = (TextView) convertView.findViewById(R.id.tv_jj);
            holder.newPrice = (TextView) convertView.findViewById(R.id.newPrice);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();

        GoodsBeen goodsBeen = ordersList.get(position);
        // placeholder shows the bundled image while loading or when getPict() gives nothing to
        // load. dontAnimate skips the fade when a recycled row gets a new image.
        Glide.with(context).load(goodsBeen.getPict())
            .placeholder(R.mipmap.sp_pic)
            .dontAnimate()
            .into(holder.imageView);

        // position + 1 is evaluated as an int before the string is appended, so row 0 named "Tea"
        // reads "1Tea".
        holder.name.setText(position + 1 + goodsBeen.getName());
        holder.price.setText(String.valueOf(goodsBeen.getLsj()));
        holder.unit.setText("/" + goodsBeen.getUnit());
        holder.spec.setText("规格:" + goodsBeen.getSpec());
        holder.jj.setText("进价:" + goodsBeen.getJj() + "  批发价:" + goodsBeen.getPfj());
        // Shows the barcode when present, otherwise the code. If both are absent, the label is
        // cleared.
        if (goodsBeen.getBarcode() == null || goodsBeen.getBarcode().length() == 0) {
            if (goodsBeen.getNum() != null)
                holder.barcode.setText("编码:" + goodsBeen.getNum());
            else
                holder.barcode.setText("");
        } else
            holder.barcode.setText("条码:" + goodsBeen.getBarcode());

        holder.newPrice.setText(String.valueOf(goodsBeen.getSl()));
        // A non-zero sl shows newPrice and strikes through the old price. A zero sl hides newPrice
        // and clears the strike.
        if (goodsBeen.getSl() != 0){
            holder.newPrice.setVisibility(View.VISIBLE);
            // setFlags replaces the whole flag set rather than adding to it. Both branches must
            // set the flags because a recycled row keeps the paint of its previous item.
            holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
        }else {
            // INVISIBLE rather than GONE keeps the view's space, so row layout does not shift
            // between items.
            holder.newPrice.setVisibility(View.INVISIBLE);
            holder.price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        return convertView;
    }

    /**
     * Caches the child views so that findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        ImageView imageView;
        TextView name;
        TextView barcode;
        TextView price;
        TextView spec;
        TextView unit;
        TextView jj;
        TextView newPrice;

    }

}
