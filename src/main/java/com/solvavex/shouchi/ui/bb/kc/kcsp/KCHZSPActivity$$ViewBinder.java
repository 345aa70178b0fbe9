/*
 * Binds the per-product stock summary screen's date label, list and three total labels to fields
 * of KCHZSPActivity, and sends clicks on the date label and the search area to its
 * onViewClicked(View). Lookups use findRequiredView, so a missing id fails at bind time. unbind
 * clears the five stored fields.
 */
package com.solvavex.shouchi.ui.bb.kc.kcsp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class KCHZSPActivity$$ViewBinder<T extends KCHZSPActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClicked'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the three totals are stored without click listeners.
    target.listBill = finder.castView(finder.findRequiredView(source, R.id.list_bill, "field 'listBill'"), R.id.list_bill, "field 'listBill'");
    target.totalOne = finder.castView(finder.findRequiredView(source, R.id.total_one, "field 'totalOne'"), R.id.total_one, "field 'totalOne'");
    target.totalTwo = finder.castView(finder.findRequiredView(source, R.id.total_two, "field 'totalTwo'"), R.id.total_two, "field 'totalTwo'");
    target.totalThree = finder.castView(finder.findRequiredView(source, R.id.total_three, "field 'totalThree'"), R.id.total_three, "field 'totalThree'");
    // The search area is only looked up to attach its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_date = null;
    target.listBill = null;
    target.totalOne = null;
    target.totalTwo = null;
    target.totalThree = null;
  }
}
