/*
 * Binds the order-detail screen's views to the fields of an OrderDetailActivity and attaches click
 * handlers, and unbind clears those fields again. The refund button and the print button both call
 * the same onViewClicked method, which tells them apart by view id. The print button gets only a
 * listener and has no field.
 */
package com.solvavex.shouchi.ui.main.cash.history;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method in the error the Finder raises when the
    // layout has no view with this id, so a layout missing any of these views fails at bind time.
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
    view = finder.findRequiredView(source, R.id.refund_detail_btn, "field 'refundDetailBtn' and method 'onViewClicked'");
    target.refundDetailBtn = finder.castView(view, R.id.refund_detail_btn, "field 'refundDetailBtn'");
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so a quick double tap does not open two refund dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The print button is found only to attach its listener, so unbind has nothing of its own to
    // clear for it.
    view = finder.findRequiredView(source, R.id.print_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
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
