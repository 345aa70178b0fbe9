/*
 * Fills MDBHSeachActivity's view fields from its layout and sends taps on the filter fields and
 * the search button to a single onViewClicked. For four views bind sets the field and also
 * attaches a debouncing listener. It sets the djbh text field with no listener and attaches a
 * listener to bt_search with no field. unbind clears the five fields.
 */
package com.solvavex.shouchi.ui.main.cg.mdbh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class MDBHSeachActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.cg.mdbh.MDBHSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each listener calls the same onViewClicked, which branches on the view id. Any view wired
    // here must have a case there, or its tap does nothing.
    view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
    target.time_start_select = finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
    target.time_end_select = finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // djbh is an input field, so it is bound without a click listener and its text is read only
    // when the search runs.
    view = finder.findRequiredView(source, R.id.djbh, "field 'djbh'");
    target.djbh = finder.castView(view, R.id.djbh, "field 'djbh'");
    view = finder.findRequiredView(source, R.id.cgmd, "field 'cgmd' and method 'onViewClicked'");
    target.cgmd = finder.castView(view, R.id.cgmd, "field 'cgmd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_bill, "field 'statusBill' and method 'onViewClicked'");
    target.statusBill = finder.castView(view, R.id.status_bill, "field 'statusBill'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The search button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.time_start_select = null;
    target.time_end_select = null;
    target.djbh = null;
    target.cgmd = null;
    target.statusBill = null;
  }
}
