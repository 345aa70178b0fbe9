/*
 * Connects SDXSFXActivity's four view fields and its search tap to views of the inflated layout by
 * id. On unbind it clears those fields again.
 */
package com.solvavex.shouchi.ui.bb.xs.sdxsfx;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class SDXSFXActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.bb.xs.sdxsfx.SDXSFXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so the
    // layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    view = finder.findRequiredView(source, R.id.total_one, "field 'totalOne'");
    target.totalOne = finder.castView(view, R.id.total_one, "field 'totalOne'");
    view = finder.findRequiredView(source, R.id.total_two, "field 'totalTwo'");
    target.totalTwo = finder.castView(view, R.id.total_two, "field 'totalTwo'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // The debouncing listener ignores taps that arrive before it resets, so a quick double tap
    // opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the click listener set in bind stays on the ll_search
    // view.
    target.tablayout = null;
    target.listBill = null;
    target.totalOne = null;
    target.totalTwo = null;
  }
}
