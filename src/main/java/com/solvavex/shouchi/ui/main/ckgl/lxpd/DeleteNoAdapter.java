/*
 * Lists PDSaveGoods records by their getNo value in the login_item layout, one line of text per
 * record, for the delete picker in DeleteNoDialog. PDActivity passes a list grouped so that each
 * number appears once.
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

public class DeleteNoAdapter extends BaseAdapter {

    List<PDSaveGoods> PDSaveGoodsList;
    private Context context;

    public DeleteNoAdapter(Context context, List<PDSaveGoods> list) {
        this.context = context;
        PDSaveGoodsList = list;
    }

    @Override
    public int getCount() {
        return PDSaveGoodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return PDSaveGoodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A Holder is inflated and tagged only when no recycled row is supplied. Reused rows get
        // their TextView back from the tag.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.login_item, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        PDSaveGoods pdSaveGoods = PDSaveGoodsList.get(i);
        // Only the number is shown, and it is the value the dialog passes on for deletion.
        holder.name.setText(pdSaveGoods.getNo());
        return view;
    }

    class Holder {
        TextView name;
    }


}
