/*
 * Wires StoreBHSeachActivity's views to its fields and click handler through ButterKnife. bind
 * looks up each view by id in source and, for the six annotated fields, casts it into the target.
 * It attaches a DebouncingOnClickListener to both date pickers, the two store pickers, the status
 * picker and the search button, and every listener forwards the clicked view to
 * target.onViewClicked. unbind only nulls the six fields and leaves the listeners on the views.
 */
package com.solvavex.shouchi.ui.main.cc.dbsq;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class StoreBHSeachActivity$$ViewBinder<T extends StoreBHSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted description
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
    target.time_start_select = finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
    target.time_end_select = finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bill-number input is only stored, with no click listener, because it is typed into
    // rather than picked.
    view = finder.findRequiredView(source, R.id.djbh, "field 'djbh'");
    target.djbh = finder.castView(view, R.id.djbh, "field 'djbh'");
    view = finder.findRequiredView(source, R.id.cgmd, "field 'cgmd' and method 'onViewClicked'");
    target.cgmd = finder.castView(view, R.id.cgmd, "field 'cgmd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gys, "field 'gys' and method 'onViewClicked'");
    target.gys = finder.castView(view, R.id.gys, "field 'gys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status_bill, "field 'statusBill' and method 'onViewClicked'");
    target.statusBill = finder.castView(view, R.id.status_bill, "field 'statusBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search button gets a listener but no field, since the activity never reads it directly.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Setting these fields to null drops the activity's references to views from an old layout;
    // the click listeners stay attached to those views.
    target.time_start_select = null;
    target.time_end_select = null;
    target.djbh = null;
    target.cgmd = null;
    target.gys = null;
    target.statusBill = null;
  }
}
