/*
 * Binds SKFSHZActivity's tab bar, three total TextViews and bill list by resource id, and sends
 * clicks on the search row to onViewClicked. unbind nulls the five view fields but leaves the
 * click listener on the search view.
 */
package com.solvavex.shouchi.ui.main.cash.sydz;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class SKFSHZActivity$$ViewBinder<T extends SKFSHZActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.total_je, "field 'totalJe'");
    target.totalJe = finder.castView(view, R.id.total_je, "field 'totalJe'");
    view = finder.findRequiredView(source, R.id.total_tje, "field 'totalTje'");
    target.totalTje = finder.castView(view, R.id.total_tje, "field 'totalTje'");
    view = finder.findRequiredView(source, R.id.total_hj, "field 'totalHj'");
    target.totalHj = finder.castView(view, R.id.total_hj, "field 'totalHj'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    // This view is looked up only to attach the click handler, so it is not stored on the target.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive right after another one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.totalJe = null;
    target.totalTje = null;
    target.totalHj = null;
    target.listBill = null;
  }
}
