/*
 * Wires the transfer bill search screen's views into DBCKSeachActivity's fields. It also sends
 * clicks on six views to one onViewClicked handler, which tells them apart by view id. Every
 * lookup is required, so bind fails when the inflated layout lacks any of these ids. Afterwards
 * unbind clears the six fields so the activity stops holding its views.
 */
package com.solvavex.shouchi.ui.main.cc.dbck;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class DBCKSeachActivity$$ViewBinder<T extends DBCKSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
    target.time_start_select = finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
    // ButterKnife's debouncing listener drops repeat clicks that come in before the first one is
    // handled, so a fast double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
    target.time_end_select = finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // djbh is stored as a field only and gets no click listener, so it never reaches
    // onViewClicked.
    target.djbh = finder.castView((View) finder.findRequiredView(source, R.id.djbh, "field 'djbh'"), R.id.djbh, "field 'djbh'");
    view = finder.findRequiredView(source, R.id.cgmd, "field 'cgmd' and method 'onViewClicked'");
    target.cgmd = finder.castView(view, R.id.cgmd, "field 'cgmd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.gys, "field 'gys' and method 'onViewClicked'");
    target.gys = finder.castView(view, R.id.gys, "field 'gys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.status_bill, "field 'statusBill' and method 'onViewClicked'");
    target.statusBill = finder.castView(view, R.id.status_bill, "field 'statusBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // bt_search is bound only for its click and is kept in no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the six fields assigned in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.time_start_select = null;
    target.time_end_select = null;
    target.djbh = null;
    target.cgmd = null;
    target.gys = null;
    target.statusBill = null;
  }
}
