/*
 * Binds the filter screen's views to its fields and routes their clicks to its click handler,
 * acting as the ButterKnife binder for that screen. bind runs once against the inflated layout and
 * fills six clickable text views, five edit fields and the search button. unbind clears the same
 * eleven fields afterwards.
 */
package com.solvavex.shouchi.ui.bb.kc.kcsp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class KCHZSPSeachActivity$$ViewBinder<T extends KCHZSPSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted text only names
    // the field or method in that error, so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
    target.time_start_select = finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
    // The debouncing listener drops extra taps that come in quick succession, so one tap fires one
    // click. Each of the six picker views and the search button forwards its taps to the same
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lb, "field 'tvLb' and method 'onViewClicked'");
    target.tvLb = finder.castView(view, R.id.tv_lb, "field 'tvLb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gys, "field 'tvGys' and method 'onViewClicked'");
    target.tvGys = finder.castView(view, R.id.tv_gys, "field 'tvGys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pp, "field 'tvPp' and method 'onViewClicked'");
    target.tvPp = finder.castView(view, R.id.tv_pp, "field 'tvPp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_md, "field 'tvMd' and method 'onViewClicked'");
    target.tvMd = finder.castView(view, R.id.tv_md, "field 'tvMd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zt, "field 'tvZt' and method 'onViewClicked'");
    target.tvZt = finder.castView(view, R.id.tv_zt, "field 'tvZt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five edit fields get no listener, because their text is only read when the search button
    // is pressed.
    target.tvTm = finder.castView(finder.findRequiredView(source, R.id.tv_tm, "field 'tvTm'"), R.id.tv_tm, "field 'tvTm'");
    target.tvBm = finder.castView(finder.findRequiredView(source, R.id.tv_bm, "field 'tvBm'"), R.id.tv_bm, "field 'tvBm'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPlu = finder.castView(finder.findRequiredView(source, R.id.tv_plu, "field 'tvPlu'"), R.id.tv_plu, "field 'tvPlu'");
    target.tvZjm = finder.castView(finder.findRequiredView(source, R.id.tv_zjm, "field 'tvZjm'"), R.id.tv_zjm, "field 'tvZjm'");
    // The search button is looked up only to attach a listener and is stored in no field, so
    // unbind has nothing to clear for it.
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
    // Only the fields are cleared; the click listeners stay on the views, so any later tap still
    // calls back into the target.
    target.time_start_select = null;
    target.tvLb = null;
    target.tvGys = null;
    target.tvPp = null;
    target.tvMd = null;
    target.tvZt = null;
    target.tvTm = null;
    target.tvBm = null;
    target.tvName = null;
    target.tvPlu = null;
    target.tvZjm = null;
  }
}
