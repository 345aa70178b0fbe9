/*
 * Connects PointSelectActivity to its layout. bind looks up seven views by id and stores them in
 * the activity's fields. It then attaches click listeners to three more views, and all of them
 * call the activity's onViewClicked, which tells them apart by id. unbind clears the seven field
 * references again. bind has to run after the layout is set, because every lookup here must
 * succeed.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class PointSelectActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.cash.shouyin.PointSelectActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source, so a layout missing any of these
    // views fails at bind time instead of leaving a null field. The text argument names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
    target.etCodeCounts = finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
    view = finder.findRequiredView(source, R.id.left_listview, "field 'leftListview'");
    target.leftListview = finder.castView(view, R.id.left_listview, "field 'leftListview'");
    view = finder.findRequiredView(source, R.id.pinnedListView, "field 'pinnedListView'");
    target.pinnedListView = finder.castView(view, R.id.pinnedListView, "field 'pinnedListView'");
    view = finder.findRequiredView(source, R.id.cart_anim_icon, "field 'cartAnimIcon'");
    target.cartAnimIcon = finder.castView(view, R.id.cart_anim_icon, "field 'cartAnimIcon'");
    view = finder.findRequiredView(source, R.id.what_money, "field 'whatMoney'");
    target.whatMoney = finder.castView(view, R.id.what_money, "field 'whatMoney'");
    view = finder.findRequiredView(source, R.id.tv_px, "field 'tvPx'");
    target.tvPx = finder.castView(view, R.id.tv_px, "field 'tvPx'");
    view = finder.findRequiredView(source, R.id.tv_sl, "field 'tvSl'");
    target.tvSl = finder.castView(view, R.id.tv_sl, "field 'tvSl'");
    view = finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap on settle or retain reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retain, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are reset here; the click listeners set in bind stay on their views.
    target.etCodeCounts = null;
    target.leftListview = null;
    target.pinnedListView = null;
    target.cartAnimIcon = null;
    target.whatMoney = null;
    target.tvPx = null;
    target.tvSl = null;
  }
}
