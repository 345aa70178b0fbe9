/*
 * Fills MDBHActivity's view fields from its layout and routes taps on the search row to the
 * activity. bind looks up each required view by id, casts it into the matching field, and attaches
 * a debouncing click listener to ll_search that calls onViewClicked. unbind later clears the five
 * fields so the activity no longer holds those views.
 */
package com.solvavex.shouchi.ui.main.cg.mdbh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class MDBHActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.cg.mdbh.MDBHActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.total_je, "field 'totalJe'");
    target.totalJe = finder.castView(view, R.id.total_je, "field 'totalJe'");
    view = finder.findRequiredView(source, R.id.bill_num, "field 'billNum'");
    target.billNum = finder.castView(view, R.id.bill_num, "field 'billNum'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    // ll_search is looked up only to attach the listener, so the activity has no field for it and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are nulled; the click listener stays attached to the view.
   */
  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.totalJe = null;
    target.billNum = null;
    target.listBill = null;
    target.tvLeft = null;
  }
}
