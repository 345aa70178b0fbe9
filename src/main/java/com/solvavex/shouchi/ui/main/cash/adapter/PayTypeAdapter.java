/*
 * Shows a payment list with one summary row on top followed by one row per PayOrders entry.
 * Position 0 always uses the summary layout: it shows the four amounts ys, sy, yh and zdyh, and a
 * title chosen from moshi. Every later position i shows data element i-1, which is why
 * getItemCount adds one. The caller supplies the amounts through the constructor and can later
 * replace zdyh and ys through setYHje, which redraws only row 0. Taps go out through
 * OnItemClickListener: row taps arrive as indexes into data, and taps on the zdyh field arrive
 * through clickZDYH.
 */
package com.solvavex.shouchi.ui.main.cash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.PayOrders;
import com.solvavex.shouchi.util.DoubleSave;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<PayOrders> data;
    Context mcontext;
    /**
     * ys, sy, yh and zdyh are read only when row 0 is bound, where each goes through
     * DoubleSave.doubleSaveTwo, so changing them has no visible effect until position 0 is
     * notified.
     */
    double ys;
    double sy;
    double yh;
    double zdyh;
    /**
     * Compared against "0" in the header: "0" gives the 应收款 title, and any other value gives 应退款.
     */
    String moshi;
    private OnItemClickListener listener;
    public static final int VIEW_TYPE_0 = 0;
    public static final int VIEW_TYPE_1 = 1;

    //点击监听接口
    public interface OnItemClickListener {
        /**
         * Receives the position in data, with the header offset already removed, so it can be
         * passed straight to data.get.
         */
        void onClick(int position);
        void clickZDYH();
    }

    /**
     * Only zdyh and ys change; sy and yh keep their constructor values. notifyItemChanged(0)
     * rebinds just the header, leaving the payment rows untouched.
     */
    public void setYHje(double zdyh,double ys){
        this.zdyh = zdyh;
        this.ys = ys;
        notifyItemChanged(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it appear after a
     * notify call.
     */
    public PayTypeAdapter(@Nullable List<PayOrders> data, Context mcontext, double ys, double sy, double yh,double zdyh,String moshi) {
        this.mcontext = mcontext;
        this.data = data;
        this.moshi = moshi;
        this.ys = ys;
        this.sy = sy;
        this.yh = yh;
        this.zdyh = zdyh;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //在onCreateViewHolder中，根据 viewType 类型来选择加载对应的 ViewHolder 布局视图。
        switch (i) {
            // View type 0 comes only from position 0 (see getItemViewType), so exactly one header
            // holder is created at a time.
            case VIEW_TYPE_0:
                return new ViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_paytype0, viewGroup, false));
            case VIEW_TYPE_1:
                return new ViewHolder2(LayoutInflater.from(mcontext).inflate(R.layout.item_paytype, viewGroup, false));
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The view type decides how the holder is cast; the cast matches because
        // onCreateViewHolder built the holder from the same type.
        switch (getItemViewType(i)) {
            case VIEW_TYPE_0:
                ViewHolder holder = (ViewHolder) viewHolder;
                holder.tv_ysAmount.setText(DoubleSave.doubleSaveTwo(ys) + "");
                holder.tv_amount.setText(DoubleSave.doubleSaveTwo(sy) + "");
                holder.tv_yh.setText(DoubleSave.doubleSaveTwo(yh) + "");
                holder.tv_zdyh.setText(DoubleSave.doubleSaveTwo(zdyh) + "");
                if(moshi.equals("0")){
                    holder.tv_title.setText("应收款");
                }else{
                    holder.tv_title.setText("应退款");
                }

                // The listener is attached again on every bind, replacing the previous one on a
                // reused view.
                holder.tv_zdyh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.clickZDYH();
                    }
                });

                break;
            case VIEW_TYPE_1:
                // Shifts by one to skip the header, so adapter position 3 shows data.get(2).
                PayOrders orders = data.get(i-1);
                ViewHolder2 holder2 = (ViewHolder2) viewHolder;
                holder2.tv_name.setText(orders.getName());

                // A zero amount leaves the field blank instead of showing a number, so untouched
                // payment types look empty.
                if(orders.getAmount()==0){
                    holder2.tv_je.setText("");
                }else{
                    holder2.tv_je.setText(orders.getAmount()+"");
                }
                // The type string picks the icon. "3/4" is matched as one whole string with its
                // own icon, and any unlisted type falls back to ic_qt.
                switch (orders.getType()){
                    case "1"://现金
                        holder2.tv_img.setBackgroundResource(R.mipmap.ic_xj);
                        break;
                    case "2"://银行卡
                        ((ViewHolder2) viewHolder).tv_img.setBackgroundResource(R.mipmap.ic_yhk);
                        break;
                    case "3"://微信支付
                        ((ViewHolder2) viewHolder).tv_img.setBackgroundResource(R.mipmap.ic_wx);
                        break;
                    case "4"://支付宝
                        ((ViewHolder2) viewHolder).tv_img.setBackgroundResource(R.mipmap.ic_zfb);
                        break;
                    case "3/4"://扫码
                        ((ViewHolder2) viewHolder).tv_img.setBackgroundResource(R.mipmap.ic_saoma);
                        break;
                    case "10":
                        ((ViewHolder2) viewHolder).tv_img.setBackgroundResource(R.mipmap.ic_mzk);
                        break;
                    case "5"://优惠券
                        ((ViewHolder2) viewHolder).tv_img.setBackgroundResource(R.mipmap.ic_yhq);
                        break;
                    case "6"://积分兑换
                        ((ViewHolder2) viewHolder).tv_img.setBackgroundResource(R.mipmap.ic_jfdh);
                        break;
                    case "7"://会员余额
                        ((ViewHolder2) viewHolder).tv_img.setBackgroundResource(R.mipmap.ic_hyye);
                        break;
                    case "11":
                        ((ViewHolder2) viewHolder).tv_img.setBackgroundResource(R.mipmap.ic_lq);
                        break;
                    default:
                        ((ViewHolder2) viewHolder).tv_img.setBackgroundResource(R.mipmap.ic_qt);
                        break;
                }
                // Reports i-1, the data index. Because the click is ignored when no listener is
                // set, rows can be bound before setOnItemClickListener is called.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(i-1);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty data list still yields one row.
        return data.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a payment row.
        if(position==0){
            return VIEW_TYPE_0;
        }else{
            return VIEW_TYPE_1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_ysAmount;
        TextView tv_amount;
        TextView tv_yh;
        TextView tv_title;
        TextView tv_zdyh;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_ysAmount = view.findViewById(R.id.tv_ysAmount);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_yh = view.findViewById(R.id.tv_yh);
            tv_title = view.findViewById(R.id.tv_title);
            tv_zdyh = view.findViewById(R.id.tv_zdyh);
        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {

        TextView tv_name;
        ImageView tv_img;
        TextView tv_je;

        public ViewHolder2(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_img = view.findViewById(R.id.tv_img);
            tv_je = view.findViewById(R.id.tv_je);
        }
    }
}
