/*
 * Binds CGDDActivity's tab bar, total and count labels and bill list to fields. It routes taps on
 * the search row to onViewClicked through a debouncing listener. unbind clears the four fields,
 * and the search row is never kept in a field.
 */
package com.solvavex.shouchi.ui.main.cg.cgdd;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class CGDDActivity$$ViewBinder<T extends CGDDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tablayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
    target.totalJe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_je, "field 'totalJe'"), R.id.total_je, "field 'totalJe'");
    target.billNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bill_num, "field 'billNum'"), R.id.bill_num, "field 'billNum'");
    target.listBill = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_bill, "field 'listBill'"), R.id.list_bill, "field 'listBill'");
    // The search row is looked up only to attach the click listener, yet a missing id still fails
    // here at bind time.
    view = (View) finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
