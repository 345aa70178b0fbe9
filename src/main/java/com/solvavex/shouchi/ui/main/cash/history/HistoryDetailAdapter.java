/*
 * Binds a list of Details to rows showing name, quantity and amount. Each row's views are reused
 * through a Holder stored in its tag. The list passed in is kept as given, so the caller's later
 * changes show after notifyDataSetChanged. Quantity and amount go through DoubleSave before
 * display.
 */
package com.solvavex.shouchi.ui.main.cash.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.Details;
import com.solvavex.shouchi.util.DoubleSave;

import java.util.List;

/**
 * Goods lines of a stored order: name, quantity and line amount. Each row is 35dp high, the height
 * the detail screens size the list by.
 */
public class HistoryDetailAdapter extends BaseAdapter {
    private Context context;
    private List<Details> detailsList;

    public HistoryDetailAdapter(List<Details> detailsList, Context context) {
        this.detailsList = detailsList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null, since it is used without a check.
        return detailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return detailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the root layout_* attributes
            // of item_history_detail while leaving the list to attach the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_detail, parent, false);
            holder = new Holder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Details details = detailsList.get(position);
        holder.name.setText(details.getName());
        // Whole quantities show without decimals, weighed ones with three, e.g. "2" or "0.356".
        if (details.getNumber() % 1 == 0) {
            // The int cast drops the trailing .0, e.g. 2.0 shows as "x2".
            holder.number.setText("x" + (int) details.getNumber());
        } else {
            holder.number.setText("x" + DoubleSave.doubleSaveThree(details.getNumber()));
        }
        // Prefixing "" makes the argument a String, so setText takes it as text whatever type
        // doubleSaveTwo returns.
        holder.amount.setText("" + DoubleSave.doubleSaveTwo(details.getAmount()));
        return convertView;
    }

    class Holder {
        TextView name;
        TextView number;
        TextView amount;
    }
}
