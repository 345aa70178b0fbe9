/*
 * Fills a ListView with one row per LSDetails entry from the list passed in, reusing row views
 * through a holder stored in each view's tag. Each row shows a Glide-loaded picture, a numbered
 * name, a code line, the price, the quantity, the amount and the unit. Tapping the quantity calls
 * ClickNumberInterface.click with the row position, so the caller sets that callback through
 * setClickNumberInterface before rows are tapped.
 */
package com.solvavex.shouchi.ui.main.cash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.LSDetails;
import com.solvavex.shouchi.util.DoubleSave;

import java.util.List;

public class ScanReceiptAdapter extends BaseAdapter {
    private Context context;
    private List<LSDetails> lsDetails;
    private ClickNumberInterface clickNumberInterface;

    public void setClickNumberInterface(ClickNumberInterface clickNumberInterface) {
        this.clickNumberInterface = clickNumberInterface;
    }

    public ScanReceiptAdapter(Context context, List<LSDetails> addGoods) {
        this.context = context;
        this.lsDetails = addGoods;
    }

    @Override
    public int getCount() {
        return lsDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return lsDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // The first use inflates the layout and caches its child views in a holder. A recycled
        // view reads that holder back from its tag, so findViewById runs only once per row view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.scan_receipt_item, null);
            viewHolder.code = (TextView) convertView
                    .findViewById(R.id.tv_pay_code);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.tv_good_name);
            viewHolder.price = (TextView) convertView
                    .findViewById(R.id.tv_price);
            viewHolder.num = (TextView) convertView
                    .findViewById(R.id.tv_num);
            viewHolder.total = (TextView) convertView
                    .findViewById(R.id.tv_sum);
            viewHolder.imgView = (ImageView) convertView
                    .findViewById(R.id.imgView);
            viewHolder.unit = (TextView) convertView
                    .findViewById(R.id.tv_unit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LSDetails lsDetail = lsDetails.get(position);
        // sp_pic is shown while loading and when there is no picture; dontAnimate stops a fade
        // when a recycled row gets a new picture.
        Glide.with(context).load(lsDetail.getPict()).placeholder(R.mipmap.sp_pic).dontAnimate().into(viewHolder.imgView);

        // Numbering starts at 1, so position 0 shows "1." before the name.
        viewHolder.name.setText((position + 1) + "." + lsDetail.getName());
        // The code line tries three sources in order: the barcode if it is non-empty, else
        // colour-size when colorname is non-empty, else the 编码 number.
        if (lsDetail.getBarcode() != null && lsDetail.getBarcode().length() != 0) {
            viewHolder.code.setText("条码:" + lsDetail.getBarcode());
        } else {
            if (lsDetail.getColorname() != null && lsDetail.getColorname().length() > 0) {
                viewHolder.code.setText(lsDetail.getColorname() + "-" + lsDetail.getSizename());
            } else {
                viewHolder.code.setText("编码:" + lsDetail.getNum());
            }
        }
        // A nonzero discount shows dpAmount with the list price in parentheses, for example
        // "￥8.5(10.0)". With no discount only the price is shown, without the ￥ sign.
        if (lsDetail.getDiscount() != 0) {
            viewHolder.price.setText("￥" +DoubleSave.doubleSaveTwo(lsDetail.getDpAmount()) + "(" + DoubleSave.doubleSaveTwo(lsDetail.getPrice()) + ")");
        } else {
            viewHolder.price.setText(String.valueOf(DoubleSave.doubleSaveTwo(lsDetail.getPrice())));
        }
        // Quantity uses doubleSaveThree, while the money fields use doubleSaveTwo.
        viewHolder.num.setText(String.valueOf(DoubleSave.doubleSaveThree(lsDetail.getNumber())));
        viewHolder.total.setText("￥" + DoubleSave.doubleSaveTwo(lsDetail.getAmount()));
        viewHolder.unit.setText("/"+lsDetail.getUnit());

        // The listener is set again on each call so the captured final position matches the row
        // this view now shows.
        viewHolder.num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNumberInterface.click(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView total;
        TextView num;
        TextView price;
        TextView name;
        TextView code;
        TextView unit;
        ImageView imgView;
    }

    public interface ClickNumberInterface {
        /**
         * The parameter named type carries the row position passed from getView.
         */
        void click(int type);
    }
}
