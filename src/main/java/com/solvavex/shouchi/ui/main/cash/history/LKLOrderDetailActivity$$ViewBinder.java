/*
 * Wires the order-detail screen's views and clicks once its layout is set. bind looks up each
 * required view in source by id, casts it to the field's type and stores it on the activity. The
 * refund and print buttons both get a debouncing listener that forwards to the same onViewClicked
 * handler. unbind clears the stored fields, and only the print button keeps its listener without a
 * field.
 */
package com.solvavex.shouchi.ui.main.cash.history;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class LKLOrderDetailActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.cash.history.LKLOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reference is reused for every lookup; each message names the field, so an id
    // missing from the layout fails with an error naming that field.
    View view;
    view = finder.findRequiredView(source, R.id.maxno, "field 'maxno'");
    target.maxno = finder.castView(view, R.id.maxno, "field 'maxno'");
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = finder.castView(view, R.id.data, "field 'data'");
    view = finder.findRequiredView(source, R.id.cashier_name, "field 'cashierName'");
    target.cashierName = finder.castView(view, R.id.cashier_name, "field 'cashierName'");
    view = finder.findRequiredView(source, R.id.sale_type, "field 'saleType'");
    target.saleType = finder.castView(view, R.id.sale_type, "field 'saleType'");
    view = finder.findRequiredView(source, R.id.sale_state, "field 'saleState'");
    target.saleState = finder.castView(view, R.id.sale_state, "field 'saleState'");
    view = finder.findRequiredView(source, R.id.tv_ss, "field 'tvSs'");
    target.tvSs = finder.castView(view, R.id.tv_ss, "field 'tvSs'");
    view = finder.findRequiredView(source, R.id.tv_ys, "field 'tvYs'");
    target.tvYs = finder.castView(view, R.id.tv_ys, "field 'tvYs'");
    view = finder.findRequiredView(source, R.id.tv_zl, "field 'tvZl'");
    target.tvZl = finder.castView(view, R.id.tv_zl, "field 'tvZl'");
    view = finder.findRequiredView(source, R.id.goods_detail, "field 'goodsDetail'");
    target.goodsDetail = finder.castView(view, R.id.goods_detail, "field 'goodsDetail'");
    view = finder.findRequiredView(source, R.id.tv_pay1, "field 'tvPay1'");
    target.tvPay1 = finder.castView(view, R.id.tv_pay1, "field 'tvPay1'");
    // The refund button is both stored and clickable, so its lookup message names the field and
    // the method together.
    view = finder.findRequiredView(source, R.id.refund_detail_btn, "field 'refundDetailBtn' and method 'onViewClicked'");
    target.refundDetailBtn = finder.castView(view, R.id.refund_detail_btn, "field 'refundDetailBtn'");
    // The debouncing listener ignores further clicks until the current one has gone back through
    // the main loop, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields bind filled are cleared; the listeners set in bind stay attached to their
    // views.
    target.maxno = null;
    target.data = null;
    target.cashierName = null;
    target.saleType = null;
    target.saleState = null;
    target.tvSs = null;
    target.tvYs = null;
    target.tvZl = null;
    target.goodsDetail = null;
    target.tvPay1 = null;
    target.refundDetailBtn = null;
  }
}
