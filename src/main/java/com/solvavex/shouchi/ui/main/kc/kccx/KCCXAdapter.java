/*
 * Feeds the stock list. Each row shows one JSONObject from a list that the caller owns: the name
 * and barcode joined by "---", then the lsj, pfj, kcsl and supname values. The adapter keeps the
 * list by reference, so the caller changes that list and then calls notifyDataSetChanged. Row
 * views are recycled through a Holder that is stored as the view's tag.
 */
package com.solvavex.shouchi.ui.main.kc.kccx;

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

public class KCCXAdapter extends BaseAdapter {
    private List<JSONObject> billBeenList;
    private Context context;

    public KCCXAdapter(List<JSONObject> billBeenList,
                       Context context) {
        this.billBeenList = billBeenList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return billBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return billBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is not stable when the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A recycled convertView already carries its Holder in its tag, so the findViewById
        // lookups run only once for each inflated row.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.kccx_bill_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.tv_lsj = (TextView) convertView.findViewById(R.id.tv_lsj);
            holder.tv_pfj = (TextView) convertView.findViewById(R.id.tv_pfj);
            holder.tv_sl = (TextView) convertView.findViewById(R.id.tv_sl);
            holder.supname = (TextView) convertView.findViewById(R.id.tv_gys);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        JSONObject billBean = billBeenList.get(position);
        // The first missing key throws and stops the updates. For example, a row without pfj gets
        // its new name and lsj, but tv_pfj, tv_sl and supname keep whatever the recycled view
        // showed before. A name "Cola" with the barcode "6901" shows as "Cola---6901".
        try {
            holder.name.setText(billBean.getString("name") + "---" + billBean.getString("barcode"));
            holder.tv_lsj.setText(billBean.getString("lsj"));
            holder.tv_pfj.setText(billBean.getString("pfj"));
            holder.tv_sl.setText(billBean.getString("kcsl"));
            holder.supname.setText(billBean.getString("supname"));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return convertView;
    }


    /**
     * Caches the five TextViews of one row so that recycled rows skip the view lookups.
     */
    class Holder {
        TextView name;
        TextView tv_lsj;
        TextView tv_pfj;
        TextView tv_sl;
        TextView supname;


    }

}
