/*
 * Binds four views from StoreBHActivity's layout to its fields and routes clicks on ll_search to
 * onViewClicked. The binding happens during ButterKnife.bind in onCreate; unbind nulls the same
 * four fields afterwards.
 */
package com.solvavex.shouchi.ui.main.cc.dbsq;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class StoreBHActivity$$ViewBinder<T extends StoreBHActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so every id here must exist
    // in activity_store_b_h.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.total_je, "field 'totalJe'");
    target.totalJe = finder.castView(view, R.id.total_je, "field 'totalJe'");
    view = finder.findRequiredView(source, R.id.bill_num, "field 'billNum'");
    target.billNum = finder.castView(view, R.id.bill_num, "field 'billNum'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops a second click that arrives in quick succession, so
    // a double tap opens only one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays attached to the
    // view.
    target.tablayout = null;
    target.totalJe = null;
    target.billNum = null;
    target.listBill = null;
  }
}
