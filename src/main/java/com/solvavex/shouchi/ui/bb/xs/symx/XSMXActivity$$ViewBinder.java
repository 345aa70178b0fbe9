/*
 * Generated ButterKnife binder for XSMXActivity. bind finds each required view by id, casts it to
 * the field's type and stores it on the activity. The ll_search view gets a debounced click
 * listener that calls the no-argument onViewClicked. unbind nulls the five view fields again; the
 * search view has no field, so nothing of it is cleared.
 */
package com.solvavex.shouchi.ui.bb.xs.symx;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class XSMXActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.bb.xs.symx.XSMXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with a message naming the field if the id is missing from the inflated
    // layout. castView fails the same way if the view is not of the declared type.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = (RecyclerView) finder.castView(view, R.id.list_bill, "field 'listBill'");
    view = finder.findRequiredView(source, R.id.total_yjje, "field 'totalYjje'");
    target.totalYjje = (TextView) finder.castView(view, R.id.total_yjje, "field 'totalYjje'");
    view = finder.findRequiredView(source, R.id.total_cjje, "field 'totalCjje'");
    target.totalCjje = (TextView) finder.castView(view, R.id.total_cjje, "field 'totalCjje'");
    view = finder.findRequiredView(source, R.id.total_zk, "field 'totalZk'");
    target.totalZk = (TextView) finder.castView(view, R.id.total_zk, "field 'totalZk'");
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
    target.listBill = null;
    target.totalYjje = null;
    target.totalCjje = null;
    target.totalZk = null;
  }
}
