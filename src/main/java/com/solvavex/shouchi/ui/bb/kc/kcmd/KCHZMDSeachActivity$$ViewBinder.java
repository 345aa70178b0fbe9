/*
 * Binds the filter form's nine input views to fields of KCHZMDSeachActivity and sends clicks on
 * six selector labels and the search button to its one onViewClicked(View) method, which branches
 * on the view id. Each lookup uses findRequiredView, so a layout missing any of these ids fails at
 * bind time rather than leaving a null field. Click handlers are DebouncingOnClickListener
 * wrappers, which drop a second click that arrives while the first is still being handled. unbind
 * clears only the fields; the listeners stay on the views.
 */
package com.solvavex.shouchi.ui.bb.kc.kcmd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class KCHZMDSeachActivity$$ViewBinder<T extends KCHZMDSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text describes the binding and is only used in the error raised when the id is
    // not found.
    view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
    // castView converts the found View to the field's declared type, TextView here.
    target.time_start_select = finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lb, "field 'tvLb' and method 'onViewClicked'");
    target.tvLb = finder.castView(view, R.id.tv_lb, "field 'tvLb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gys, "field 'tvGys' and method 'onViewClicked'");
    target.tvGys = finder.castView(view, R.id.tv_gys, "field 'tvGys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pp, "field 'tvPp' and method 'onViewClicked'");
    target.tvPp = finder.castView(view, R.id.tv_pp, "field 'tvPp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_md, "field 'tvMd' and method 'onViewClicked'");
    target.tvMd = finder.castView(view, R.id.tv_md, "field 'tvMd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zt, "field 'tvZt' and method 'onViewClicked'");
    target.tvZt = finder.castView(view, R.id.tv_zt, "field 'tvZt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three EditText fields get no listener; their text is only read when the search button
    // is pressed.
    target.tvBm = finder.castView(finder.findRequiredView(source, R.id.tv_bm, "field 'tvBm'"), R.id.tv_bm, "field 'tvBm'");
    target.tvTm = finder.castView(finder.findRequiredView(source, R.id.tv_tm, "field 'tvTm'"), R.id.tv_tm, "field 'tvTm'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    // The search button is looked up just to attach its listener and is not stored in a field.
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
    // Clearing these references after the activity is gone keeps it from holding on to its views.
    target.time_start_select = null;
    target.tvLb = null;
    target.tvGys = null;
    target.tvPp = null;
    target.tvMd = null;
    target.tvZt = null;
    target.tvBm = null;
    target.tvTm = null;
    target.tvName = null;
  }
}
