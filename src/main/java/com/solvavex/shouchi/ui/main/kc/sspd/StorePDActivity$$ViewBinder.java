/*
 * Connects StorePDActivity to its layout. bind looks up the tab bar, the two summary text views
 * and the bill list by id and casts each into the matching field, and it sends taps on the search
 * row to onViewClicked. unbind clears those four fields so the activity no longer holds the views.
 */
package com.solvavex.shouchi.ui.main.kc.sspd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class StorePDActivity$$ViewBinder<T extends StorePDActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // The debouncing listener ignores repeated taps in quick succession, so one burst of taps
    // opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
