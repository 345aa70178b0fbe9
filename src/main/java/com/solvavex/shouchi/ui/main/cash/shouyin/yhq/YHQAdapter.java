/*
 * Adapts a list of coupon JSON objects to yhq_item rows. getView inflates a row only when no
 * recycled view is given and caches its six TextViews in a ViewHolder stored as the view's tag. It
 * then fills the coupon number, name, validity text and online/offline label. Last it shows either
 * the face amount or the discount rate, taken from the object's fields.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin.yhq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.util.DoubleSave;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YHQAdapter extends BaseAdapter {
    /**
     * The same list object the activity filled; the adapter reads it but never adds to or removes
     * from it.
     */
    private List<JSONObject> yhqList;
    private Context context;
    private boolean cz;

    public YHQAdapter(List<JSONObject> list, Context context){
        this.yhqList = list;
        this.context = context;
    }

    private OnClickListener onClickListener;

    public void setOnClick(YHQAdapter.OnClickListener onClick){
        this.onClickListener = onClick;
    }

    @Override
    public int getCount() {
        return yhqList.size();
    }

    @Override
    public Object getItem(int i) {
        return yhqList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        YHQAdapter.ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.yhq_item, null);
            viewHolder = new YHQAdapter.ViewHolder();
            viewHolder.yhq = (TextView) view.findViewById(R.id.yhq);
            viewHolder.mc = (TextView) view.findViewById(R.id.mc);
            viewHolder.yhqlx = (TextView) view.findViewById(R.id.yhqlx);
            viewHolder.lxt = (TextView) view.findViewById(R.id.lxt);
            viewHolder.yhje = (TextView) view.findViewById(R.id.yhje);
            viewHolder.syrq = (TextView) view.findViewById(R.id.syrq);

            view.setTag(viewHolder);
        } else {
            viewHolder = (YHQAdapter.ViewHolder) view.getTag();
        }

        // A missing field throws JSONException, which is only logged, so text views not yet
        // reached keep whatever the recycled row showed.
        JSONObject list = yhqList.get(i);

        try {
            viewHolder.yhq.setText("券号:"+list.getString("no"));
            viewHolder.mc.setText(list.getString("name"));

            //以下判断是用来设置券是有效时间还是有效期
            String xqtype = list.getString("xqtype");

            // Any other xqtype clears syrq, so a recycled row does not keep the previous row's
            // date text.
            if (xqtype.equals("1")){
                viewHolder.syrq.setText("永久有效");
            }else if (xqtype.equals("2")){
                viewHolder.syrq.setText(list.getString("startt") +"至"+ list.getString("endt"));
            }else {
                viewHolder.syrq.setText("");
            }



            //判断优惠券是线上还是线下
            if (!list.getString("is_store").equals("1")){
                viewHolder.yhqlx.setText("线上优惠券");
            }else {
                viewHolder.yhqlx.setText("线下优惠券");
            }
            //discount字段如果为0，则是金额了，否则是折扣

            if (list.getString("discount").equals("0")){
                viewHolder.lxt.setText("优惠券金额");
                viewHolder.yhje.setText(list.getString("denomination"));
            }else {
                viewHolder.lxt.setText("折扣率");
                // A non-zero discount is divided by 100 before DoubleSave.doubleSaveTwo formats
                // it, so a discount of "85" becomes 0.85.
                viewHolder.yhje.setText(DoubleSave.doubleSaveTwo(Double.parseDouble(list.getString("discount")) / 100) + "");

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Caches the row's TextViews so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView yhq;
        TextView mc;
        TextView yhqlx;
        TextView lxt;
        TextView yhje;
        TextView syrq;
    }

    public interface OnClickListener {
        public void click(int i, int v);
    }
}
