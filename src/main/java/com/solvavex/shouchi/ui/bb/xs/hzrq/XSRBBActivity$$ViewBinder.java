/*
 * Binds XSRBBActivity's tab strip, its three total labels and its list view into fields, and
 * routes taps on ll_search to the no-argument onViewClicked. unbind clears those five fields
 * again.
 */
package com.solvavex.shouchi.ui.bb.xs.hzrq;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class XSRBBActivity$$ViewBinder<T extends XSRBBActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call errors out with its description if the id is missing, so the
    // layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.total_sl, "field 'totalSl'");
    target.totalSl = finder.castView(view, R.id.total_sl, "field 'totalSl'");
    view = finder.findRequiredView(source, R.id.total_je, "field 'totalJe'");
    target.totalJe = finder.castView(view, R.id.total_je, "field 'totalJe'");
    view = finder.findRequiredView(source, R.id.total_hj, "field 'totalHj'");
    target.totalHj = finder.castView(view, R.id.total_hj, "field 'totalHj'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    // ll_search has a listener but is held in no field. The debouncing listener drops a click that
    // follows another too closely.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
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
    target.totalSl = null;
    target.totalJe = null;
    target.totalHj = null;
    target.listBill = null;
  }
}
