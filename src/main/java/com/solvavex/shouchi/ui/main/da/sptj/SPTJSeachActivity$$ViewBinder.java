/*
 * Connects the views of the search screen to fields on the activity. Clicks on the two date
 * labels, the status label and the search button all go to one onViewClicked(View) handler, which
 * tells them apart by view id. bind looks up each id in the inflated source and casts the view to
 * the field's declared type. unbind sets the same six fields back to null.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

/**
 * Each findRequiredView below fails with its description text when the id is missing from the
 * inflated layout, so every id named here must exist in the layout the activity sets.
 */
public class SPTJSeachActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.da.sptj.SPTJSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
    target.time_start_select = finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a quick double tap on a date label runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
    target.time_end_select = finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.djbh, "field 'djbh'");
    target.djbh = finder.castView(view, R.id.djbh, "field 'djbh'");
    view = finder.findRequiredView(source, R.id.sptm, "field 'sptm'");
    target.sptm = finder.castView(view, R.id.sptm, "field 'sptm'");
    view = finder.findRequiredView(source, R.id.spbm, "field 'spbm'");
    target.spbm = finder.castView(view, R.id.spbm, "field 'spbm'");
    view = finder.findRequiredView(source, R.id.status_bill, "field 'statusBill' and method 'onViewClicked'");
    target.statusBill = finder.castView(view, R.id.status_bill, "field 'statusBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The search button is bound only for its click and has no field, which is why unbind clears
    // nothing for it.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, any use of these fields throws NullPointerException until bind runs again.
    target.time_start_select = null;
    target.time_end_select = null;
    target.djbh = null;
    target.sptm = null;
    target.spbm = null;
    target.statusBill = null;
  }
}
