/*
 * Connects DBCKActivity's annotated fields to views found in its layout, and sends clicks on the
 * search row to its onViewClicked handler. bind must run before any of those fields are used, and
 * unbind clears them again.
 */
package com.solvavex.shouchi.ui.main.cc.dbck;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class DBCKActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.cc.dbck.DBCKActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted description if the id is missing. A layout
    // that lacks any of these four views, or the search row, therefore stops binding.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.total_je, "field 'totalJe'");
    target.totalJe = finder.castView(view, R.id.total_je, "field 'totalJe'");
    view = finder.findRequiredView(source, R.id.bill_num, "field 'billNum'");
    target.billNum = finder.castView(view, R.id.bill_num, "field 'billNum'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // The debouncing wrapper drops rapid repeated taps before it forwards the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    target.tablayout = null;
    target.totalJe = null;
    target.billNum = null;
    target.listBill = null;
  }
}
