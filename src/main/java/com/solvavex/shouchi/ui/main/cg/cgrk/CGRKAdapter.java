/*
 * Adapts the shared CgddBeen list to a ListView. Each row shows a bill's supplier, number, date,
 * store, quantity, amount and a status badge. The adapter reads the caller's list on every call,
 * so the caller must change that list in place and then call notifyDataSetChanged.
 */
package com.solvavex.shouchi.ui.main.cg.cgrk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;

import java.util.List;

public class CGRKAdapter extends BaseAdapter {
    private Context context;
    private List<CgddBeen> billBeenList;


    public CGRKAdapter(List<CgddBeen> billBeenList, Context context) {
        // The list is stored by reference, not copied; CGRKActivity relies on this when it refills
        // its list.
        this.billBeenList = billBeenList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return billBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        return billBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id, since the beans provide no separate id here.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A recycled row already carries its Holder in its tag, so the findViewById lookups run
        // only once per inflated row.
        if (view == null) {
            holder = new Holder();
            // Inflating with a null parent means the item layout's root layout parameters are not
            // applied from the ListView.
            view = LayoutInflater.from(context).inflate(R.layout.cgrk_item, null);
            holder.tv_djbh = (TextView) view.findViewById(R.id.tv_djbh);
            holder.tv_shzt = (TextView) view.findViewById(R.id.tv_shzt);
            holder.tv_cgmd = (TextView) view.findViewById(R.id.tv_cgmd);
            holder.tv_gys = (TextView) view.findViewById(R.id.tv_gys);
            holder.tv_djrq = (TextView) view.findViewById(R.id.tv_djrq);
            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holder.tv_je = (TextView) view.findViewById(R.id.tv_je);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        CgddBeen billBeen = billBeenList.get(i);
        holder.tv_gys.setText(billBeen.getSupname());
        holder.tv_djbh.setText(billBeen.getBillno());
        holder.tv_djrq.setText(billBeen.getBillrq());
        // getStatus must not return null, because a switch on a null String throws. Any other code
        // clears tv_shzt's text and background.
        switch (billBeen.getStatus()) {
            case "1":
                holder.tv_shzt.setText("未审核");
                holder.tv_shzt.setBackgroundResource(R.drawable.btn_shape);
                break;
            case "2":
                holder.tv_shzt.setText("已审核");
                holder.tv_shzt.setBackgroundResource(R.drawable.btn_shape_shenhe_true);
                break;
            case "4":
                holder.tv_shzt.setText("已作废");
                holder.tv_shzt.setBackgroundResource(R.drawable.bt_shape_hui);
                break;
            default:
                holder.tv_shzt.setText("");
                holder.tv_shzt.setBackgroundResource(0);
                break;
        }
        // The quantity and amount are set as Strings, so setText shows them as text rather than
        // treating them as resource ids.
        holder.tv_number.setText(billBeen.getSl());
        holder.tv_je.setText(billBeen.getJe());
        holder.tv_cgmd.setText(billBeen.getMarketname());
        return view;
    }

    class Holder {
        /**
         * Fields are filled once when the row is inflated and reused through the view's tag.
         */
        TextView tv_number, tv_shzt, tv_djbh, tv_gys, tv_djrq, tv_je, tv_cgmd;
    }
}
