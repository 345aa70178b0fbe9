/*
 * Binds StorePDLRActivity's bill-number input, bill list and date tabs to their layout views. It
 * also routes clicks on the search text and the search row to the activity's onViewClicked
 * handler. Both click listeners are debounced, and unbind clears only the three view fields.
 */
package com.solvavex.shouchi.ui.main.cc.pdlr;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class StorePDLRActivity$$ViewBinder<T extends StorePDLRActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_billno, "field 'etBillno'");
    target.etBillno = finder.castView(view, R.id.et_billno, "field 'etBillno'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    // The two clickable views have no field; onViewClicked tells them apart by id.
    view = finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etBillno = null;
    target.listBill = null;
    target.tablayout = null;
  }
}
