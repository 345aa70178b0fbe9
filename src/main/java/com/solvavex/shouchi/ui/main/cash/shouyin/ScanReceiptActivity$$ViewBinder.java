/*
 * Connects the views of ScanReceiptActivity's layout to that activity's fields and click handler
 * through ButterKnife's ViewBinder interface. bind looks up each id in source with
 * findRequiredView, casts it to the field's type and stores it on the target. For ids that take
 * clicks it attaches a DebouncingOnClickListener whose doClick passes the tapped view to the
 * activity's single onViewClicked, which then switches on the view id. unbind undoes only the
 * field assignments.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solvavex.shouchi.R;

public class ScanReceiptActivity$$ViewBinder<T extends ScanReceiptActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and the quoted text names the
    // field or method in that error, so a layout that lacks any of these ids fails at bind time
    // instead of later.
    view = finder.findRequiredView(source, R.id.sale_et, "field 'saleEt'");
    target.saleEt = (EditText) finder.castView(view, R.id.sale_et, "field 'saleEt'");
    view = finder.findRequiredView(source, R.id.tv_order_id_show, "field 'tvOrderIdShow'");
    target.tvOrderIdShow = (TextView) finder.castView(view, R.id.tv_order_id_show, "field 'tvOrderIdShow'");
    view = finder.findRequiredView(source, R.id.tv_hy_name, "field 'tvHyName'");
    target.tvHyName = (TextView) finder.castView(view, R.id.tv_hy_name, "field 'tvHyName'");
    view = finder.findRequiredView(source, R.id.tv_hy_jf, "field 'tvHyJf'");
    target.tvHyJf = (TextView) finder.castView(view, R.id.tv_hy_jf, "field 'tvHyJf'");
    view = finder.findRequiredView(source, R.id.tv_hy_ye, "field 'tvHyYe'");
    target.tvHyYe = (TextView) finder.castView(view, R.id.tv_hy_ye, "field 'tvHyYe'");
    view = finder.findRequiredView(source, R.id.ll_hy_show, "field 'llHyShow'");
    target.llHyShow = (LinearLayout) finder.castView(view, R.id.ll_hy_show, "field 'llHyShow'");
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = (SwipeMenuListView) finder.castView(view, R.id.lv_goods, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // ll_hy and tv_qd are both kept as fields and made clickable, which is why their descriptions
    // name both a field and a method.
    view = finder.findRequiredView(source, R.id.ll_hy, "field 'llHy' and method 'onViewClicked'");
    target.llHy = (LinearLayout) finder.castView(view, R.id.ll_hy, "field 'llHy'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread, so a double tap does not run onViewClicked twice, for example
    // opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qd, "field 'tvQd' and method 'onViewClicked'");
    target.tvQd = (TextView) finder.castView(view, R.id.tv_qd, "field 'tvQd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_px, "field 'tvPx'");
    target.tvPx = (TextView) finder.castView(view, R.id.tv_px, "field 'tvPx'");
    view = finder.findRequiredView(source, R.id.tv_sl, "field 'tvSl'");
    target.tvSl = (TextView) finder.castView(view, R.id.tv_sl, "field 'tvSl'");
    // The remaining five ids are bound for clicks only; no field holds them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.iv_search_god, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_choosegod, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_canecl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.settle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the twelve fields assigned in bind are nulled; the click listeners set in bind stay on
    // their views.
    target.saleEt = null;
    target.tvOrderIdShow = null;
    target.tvHyName = null;
    target.tvHyJf = null;
    target.tvHyYe = null;
    target.llHyShow = null;
    target.lvGoods = null;
    target.tvMoney = null;
    target.llHy = null;
    target.tvQd = null;
    target.tvPx = null;
    target.tvSl = null;
  }
}
