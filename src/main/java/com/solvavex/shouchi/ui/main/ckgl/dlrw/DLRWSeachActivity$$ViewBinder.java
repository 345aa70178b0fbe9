/*
 * Wires DLRWSeachActivity's views for ButterKnife. bind looks up each view by id in the source and
 * casts it into the matching activity field. For every view except djbh, it also attaches a
 * listener that forwards the click to onViewClicked. unbind clears the six fields so the activity
 * no longer holds its views.
 */
package com.solvavex.shouchi.ui.main.ckgl.dlrw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class DLRWSeachActivity$$ViewBinder<T extends DLRWSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so each id
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
    target.time_start_select = finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
    // DebouncingOnClickListener drops a click that comes right after another such click, so a fast
    // double tap does not, for example, start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
    target.time_end_select = finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.djbh, "field 'djbh'");
    target.djbh = finder.castView(view, R.id.djbh, "field 'djbh'");
    view = finder.findRequiredView(source, R.id.cgmd, "field 'cgmd' and method 'onViewClicked'");
    target.cgmd = finder.castView(view, R.id.cgmd, "field 'cgmd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.status_bill, "field 'statusBill' and method 'onViewClicked'");
    target.statusBill = finder.castView(view, R.id.status_bill, "field 'statusBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lx, "field 'lx' and method 'onViewClicked'");
    target.lx = finder.castView(view, R.id.lx, "field 'lx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search button gets only a click handler; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Listeners stay attached to the views; only the references held by the activity are dropped.
   */
  @Override public void unbind(T target) {
    target.time_start_select = null;
    target.time_end_select = null;
    target.djbh = null;
    target.cgmd = null;
    target.statusBill = null;
    target.lx = null;
  }
}
