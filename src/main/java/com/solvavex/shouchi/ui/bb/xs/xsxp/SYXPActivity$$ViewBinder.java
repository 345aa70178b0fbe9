/*
 * Connects SYXPActivity's annotated fields to the views in its layout, and sends taps on the
 * search area to onViewClicked. bind must run after the layout is set, because each lookup needs
 * its view to exist. unbind clears the five view fields so the activity no longer refers to them.
 */
package com.solvavex.shouchi.ui.bb.xs.xsxp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class SYXPActivity$$ViewBinder<T extends SYXPActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field is found by id and then cast to the field's declared type. The description string
    // names the field in the error raised when a required view is missing.
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    view = finder.findRequiredView(source, R.id.total_yjje, "field 'totalYjje'");
    target.totalYjje = finder.castView(view, R.id.total_yjje, "field 'totalYjje'");
    view = finder.findRequiredView(source, R.id.total_cjje, "field 'totalCjje'");
    target.totalCjje = finder.castView(view, R.id.total_cjje, "field 'totalCjje'");
    view = finder.findRequiredView(source, R.id.total_zk, "field 'totalZk'");
    target.totalZk = finder.castView(view, R.id.total_zk, "field 'totalZk'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // The debouncing listener ignores repeated taps in quick succession, so a fast double tap
    // opens the filter screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(
        );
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
