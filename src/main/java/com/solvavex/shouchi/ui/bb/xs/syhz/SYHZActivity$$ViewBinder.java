/*
 * Binds SYHZActivity's tab layout, list and three total views by id, and routes taps on ll_search
 * to onViewClicked. On unbind it nulls the five view fields.
 */
package com.solvavex.shouchi.ui.bb.xs.syhz;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class SYHZActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.bb.xs.syhz.SYHZActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the quoted field when the id is absent, so
    // activity_syhz must contain all six ids.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    view = finder.findRequiredView(source, R.id.total_one, "field 'totalOne'");
    target.totalOne = finder.castView(view, R.id.total_one, "field 'totalOne'");
    view = finder.findRequiredView(source, R.id.total_two, "field 'totalTwo'");
    target.totalTwo = finder.castView(view, R.id.total_two, "field 'totalTwo'");
    view = finder.findRequiredView(source, R.id.total_three, "field 'totalThree'");
    target.totalThree = finder.castView(view, R.id.total_three, "field 'totalThree'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // The debouncing listener ignores repeat taps that arrive before it resets, so a quick double
    // tap starts the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener on ll_search stays.
    target.tablayout = null;
    target.listBill = null;
    target.totalOne = null;
    target.totalTwo = null;
    target.totalThree = null;
  }
}
