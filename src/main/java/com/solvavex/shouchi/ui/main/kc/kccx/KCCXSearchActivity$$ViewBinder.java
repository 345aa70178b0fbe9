/*
 * Connects KCCXSearchActivity to its layout. The four picker texts tvFl, tvPp, tvMd and tvGys are
 * stored as fields and also get click listeners. The four text inputs bm, tm, mc and zjm are
 * stored as fields only, and the search button gets a click listener without a field. All five
 * listeners forward to onViewClicked, which dispatches by view id, and every lookup is required,
 * so a layout that lacks any of these ids makes bind throw.
 */
package com.solvavex.shouchi.ui.main.kc.kccx;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class KCCXSearchActivity$$ViewBinder<T extends KCCXSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For these four views one lookup serves both the field and the listener, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.tv_fl, "field 'tvFl' and method 'onViewClicked'");
    target.tvFl = finder.castView(view, R.id.tv_fl, "field 'tvFl'");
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
    view = finder.findRequiredView(source, R.id.tv_gys, "field 'tvGys' and method 'onViewClicked'");
    target.tvGys = finder.castView(view, R.id.tv_gys, "field 'tvGys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four inputs need no listener; searchBill only reads their text when the search runs.
    view = finder.findRequiredView(source, R.id.bm, "field 'bm'");
    target.bm = finder.castView(view, R.id.bm, "field 'bm'");
    view = finder.findRequiredView(source, R.id.tm, "field 'tm'");
    target.tm = finder.castView(view, R.id.tm, "field 'tm'");
    view = finder.findRequiredView(source, R.id.mc, "field 'mc'");
    target.mc = finder.castView(view, R.id.mc, "field 'mc'");
    view = finder.findRequiredView(source, R.id.zjm, "field 'zjm'");
    target.zjm = finder.castView(view, R.id.zjm, "field 'zjm'");
    // bt_search has no field, because its only role is to trigger onViewClicked.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the eight field references are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvFl = null;
    target.tvPp = null;
    target.tvMd = null;
    target.tvGys = null;
    target.bm = null;
    target.tm = null;
    target.mc = null;
    target.zjm = null;
  }
}
