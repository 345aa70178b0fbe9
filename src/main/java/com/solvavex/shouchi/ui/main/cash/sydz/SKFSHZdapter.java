/*
 * Renders each cashier summary JSON object as a skfshz_item row. A row shows the cashier name,
 * sales, return and total amounts, the sale count, and the non-zero payment-method amounts split
 * over two columns. The payment types are loaded once from DBHandleTool.getAllPayType in the
 * constructor. Each type's amount is read from the field named "payid" plus that type's pay id.
 */
package com.solvavex.shouchi.ui.main.cash.sydz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.PayType;
import com.solvavex.shouchi.util.DBHandleTool;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SKFSHZdapter extends BaseAdapter {
    private List<JSONObject> billBeenList;
    private Context context;
    List<PayType> list;

    public SKFSHZdapter(List<JSONObject> list, Context context) {
        this.billBeenList = list;
        this.context = context;
        // Loaded once here, so pay types added later appear only in a newly built adapter.
        this.list = DBHandleTool.getAllPayType();
    }

    @Override
    public int getCount() {
        // Reports one fewer row than the list holds, so the last element of billBeenList is not
        // shown; for example, 4 results give 3 rows.
        return billBeenList.size()-1;
    }

    @Override
    public Object getItem(int i) {
        return billBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder viewHolder = null;
        if (view == null) {
            viewHolder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.skfshz_item, null);
            viewHolder.tv_syy = (TextView) view.findViewById(R.id.tv_syy);
            viewHolder.tv_xsje = (TextView) view.findViewById(R.id.tv_xsje);
            viewHolder.tv_thje = (TextView) view.findViewById(R.id.tv_thje);
            viewHolder.tv_hjje = (TextView) view.findViewById(R.id.tv_hjje);
            viewHolder.tv_xsbs = (TextView) view.findViewById(R.id.tv_xsbs);

            viewHolder.left = (TextView) view.findViewById(R.id.left);
            viewHolder.right = (TextView) view.findViewById(R.id.right);
            view.setTag(viewHolder);

        }else {
            viewHolder = (Holder) view.getTag();
        }

        JSONObject jsonObject = billBeenList.get(i);

        try {
            // A missing summary field jumps to the catch, leaving later text views with the
            // recycled row's values.
            viewHolder.tv_syy.setText("收银员:"+jsonObject.getString("syyname"));

            viewHolder.tv_xsje.setText(jsonObject.getString("xsjje"));
            viewHolder.tv_thje.setText(jsonObject.getString("thje"));
            viewHolder.tv_hjje.setText(jsonObject.getString("zje"));
            viewHolder.tv_xsbs.setText(jsonObject.getString("xsbs"));

            StringBuilder left = new StringBuilder();
            StringBuilder right = new StringBuilder();
            int leftnum = 0;
            int rightnum = 0;
            for (int j = 0;j < list.size();j++){
                PayType payType = list.get(j);
                // Only pay types whose amount parses to a non-zero number are listed.
                if (!(Double.parseDouble(jsonObject.getString("payid" + payType.getPayid()))==0)){
                    // Entries alternate between columns, starting on the left: amounts for A, B
                    // and C go left, right, left, so left holds at most one entry more than right.
                    if (leftnum<=rightnum){
                        leftnum++;
                        left.append(payType.getName()+":"+jsonObject.getString("payid" + payType.getPayid()));
                        left.append("\n");
                    }else {
                        rightnum++;
                        right.append(payType.getName()+":"+jsonObject.getString("payid" + payType.getPayid()));
                        right.append("\n");
                    }
                }
            }

            // The trailing newline is cut off, and an empty builder sets empty text so a recycled
            // row drops its old entries.
            if (!(left.toString().length()==0)){
                viewHolder.left.setText(left.toString().substring(0,left.toString().length()-1));
            }else {
                viewHolder.left.setText("");
            }

            if (!(right.toString().length()==0)){
                viewHolder.right.setText(right.toString().substring(0,right.toString().length()-1));
            }else {
                viewHolder.right.setText("");
            }

        } catch (JSONException e) {
            // A missing payid field ends the row here, and left and right are cleared.
            e.printStackTrace();
            viewHolder.left.setText("");
            viewHolder.right.setText("");
        }
        return view;
    }

    class Holder {
        TextView tv_syy,tv_xsje,tv_thje,tv_hjje,tv_xsbs,left,right;
    }
}
