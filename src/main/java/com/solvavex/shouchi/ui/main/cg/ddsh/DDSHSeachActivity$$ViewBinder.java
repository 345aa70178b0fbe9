/*
 * Wires DDSHSeachActivity to its layout for ButterKnife. bind looks up eight views by id in the
 * source and stores seven of them in the activity's fields. It gives six of them a click listener
 * that forwards to the shared onViewClicked, which switches on the view id: the two date fields,
 * store, supplier, type and the search button. unbind nulls the seven fields but leaves the
 * listeners on the views.
 */
package com.solvavex.shouchi.ui.main.cg.ddsh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

// ButterKnife finds this binder by the "$$ViewBinder" class name suffix.
public class DDSHSeachActivity$$ViewBinder<T extends DDSHSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the description string only
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
    target.time_start_select = finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
    // DebouncingOnClickListener ignores taps that arrive before the main thread has handled the
    // previous one, so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
    target.time_end_select = finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // djbh and statusname are bound as fields only and get no click handler.
    view = finder.findRequiredView(source, R.id.djbh, "field 'djbh'");
    target.djbh = finder.castView(view, R.id.djbh, "field 'djbh'");
    view = finder.findRequiredView(source, R.id.cgmd, "field 'cgmd' and method 'onViewClicked'");
    target.cgmd = finder.castView(view, R.id.cgmd, "field 'cgmd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gys, "field 'gys' and method 'onViewClicked'");
    target.gys = finder.castView(view, R.id.gys, "field 'gys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.status_bill, "field 'statusBill' and method 'onViewClicked'");
    target.statusBill = finder.castView(view, R.id.status_bill, "field 'statusBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.statusname, "field 'statusname'");
    target.statusname = finder.castView(view, R.id.statusname, "field 'statusname'");
    // The search button has no field, only a click handler, so nothing is stored for it or cleared
    // in unbind.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the listeners set in bind
    // stay on the views and still point at the target.
    target.time_start_select = null;
    target.time_end_select = null;
    target.djbh = null;
    target.cgmd = null;
    target.gys = null;
    target.statusBill = null;
    target.statusname = null;
  }
}
