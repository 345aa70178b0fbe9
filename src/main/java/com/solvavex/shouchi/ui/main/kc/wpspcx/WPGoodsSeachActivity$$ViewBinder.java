/*
 * Wires the filter screen's views after inflation. Each of the six filter text views is stored in
 * its field and gets a debouncing click listener. The search button gets only a listener. Every
 * listener passes the clicked view to onViewClicked, which switches on its id. unbind nulls the
 * six fields.
 */
package com.solvavex.shouchi.ui.main.kc.wpspcx;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class WPGoodsSeachActivity$$ViewBinder<T extends WPGoodsSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so the error raised for a
    // missing view says which binding needed it.
    view = finder.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end, "field 'end' and method 'onViewClicked'");
    target.end = finder.castView(view, R.id.end, "field 'end'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.md, "field 'md' and method 'onViewClicked'");
    target.md = finder.castView(view, R.id.md, "field 'md'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lb, "field 'lb' and method 'onViewClicked'");
    target.lb = finder.castView(view, R.id.lb, "field 'lb'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gys, "field 'gys' and method 'onViewClicked'");
    target.gys = finder.castView(view, R.id.gys, "field 'gys'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pp, "field 'pp' and method 'onViewClicked'");
    target.pp = finder.castView(view, R.id.pp, "field 'pp'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_search has no field; it is bound only for its click.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.start = null;
    target.end = null;
    target.md = null;
    target.lb = null;
    target.gys = null;
    target.pp = null;
  }
}
