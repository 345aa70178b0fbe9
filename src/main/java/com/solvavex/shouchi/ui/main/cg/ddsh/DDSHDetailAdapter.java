/*
 * Binds a list of goods records, each a JSONObject, to rows of the ddsh_detail_item layout.
 * getView inflates a row once, caches its seven TextViews in a Holder stored as the view's tag,
 * and on reuse only rewrites their text from the record at that position. The list is held by
 * reference, so changes made to it elsewhere show up the next time rows are drawn.
 */
package com.solvavex.shouchi.ui.main.cg.ddsh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DDSHDetailAdapter extends BaseAdapter {

    private Context context;
    private List<JSONObject> goodsDtos;


    public DDSHDetailAdapter(Context context, List<JSONObject> goodsDtos) {
        this.context = context;
        this.goodsDtos = goodsDtos;
    }

    @Override
    public int getCount() {
        return goodsDtos.size();
    }

    @Override
    public Object getItem(int position) {
     return    goodsDtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so a row's id shifts whenever records are inserted or
        // removed ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder ;
        JSONObject object = goodsDtos.get(position);
        // A null convertView means no recycled row is available; otherwise the Holder set as the
        // tag on first inflation is read back instead of searching the views again.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_detail_item, null);
            holder.code = convertView.findViewById(R.id.tv_item_code);
            holder.name = convertView.findViewById(R.id.tv_item_name);
            holder.tv_item_price = convertView.findViewById(R.id.tv_item_price);
            holder.tv_item_num = convertView.findViewById(R.id.tv_item_num);
            holder.tv_item_je = convertView.findViewById(R.id.tv_item_je);
            holder.tv_yssl = convertView.findViewById(R.id.tv_yssl);
            holder.tv_bcshsl = convertView.findViewById(R.id.tv_bcshsl);
            convertView.setTag(holder);
        }else{
            holder = (Holder )  convertView.getTag();
        }

        try {
            holder.code.setText(object.getString("barcode"));
            // Names get a 1-based index prefix: position 0 with name "Milk" shows "1.Milk".
            holder.name.setText(position+1+"."+object.getString("name"));

            holder.tv_item_price.setText(object.getString("dj"));
            // Quantity and unit are joined with no separator, so sl "5" and unit "kg" show as
            // "5kg".
            holder.tv_item_num.setText(object.getString("sl")+object.getString("unit"));
            holder.tv_item_je.setText(object.getString("je"));

            holder.tv_yssl.setText(object.getString("shsl"));
            holder.tv_bcshsl.setText(object.getString("bcshsl"));

        } catch (JSONException e) {
            // getString throws when a key is missing; the exception is only logged, so that field
            // and every later one keep whatever text the row already had.
            e.printStackTrace();
        }

        return convertView;
    }

    class  Holder {
        TextView code;
        TextView name;

        TextView tv_item_price;
        TextView tv_item_num;
        TextView tv_item_je;


        TextView tv_yssl;
        TextView tv_bcshsl;
    }
}
