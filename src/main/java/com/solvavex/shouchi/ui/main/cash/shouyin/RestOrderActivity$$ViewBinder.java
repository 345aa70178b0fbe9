/*
 * Binds RestOrderActivity's order list: bind looks up the required lv_order view and stores it in
 * lvOrder, and unbind clears that field.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.view.View;

import butterknife.ButterKnife;

import com.solvavex.shouchi.R;

public class RestOrderActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.cash.shouyin.RestOrderActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
  }

  @Override
  public void unbind(T target) {
    target.lvOrder = null;
  }
}
