/*
 * Wires KHGLSeachActivity to its layout: bind looks up each required view in source, stores four
 * of them in the target's fields and gives all five a click listener that forwards to the target's
 * onViewClicked(View), which branches on the view id. The search button only gets a listener, not
 * a field. unbind clears the four fields so the target no longer holds those views.
 */
package com.solvavex.shouchi.ui.main.pf.kh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class KHGLSeachActivity$$ViewBinder<T extends KHGLSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string as its message if the layout lacks this
    // id, so every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.fl, "field 'fl' and method 'onViewClicked'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jyfs, "field 'jyfs' and method 'onViewClicked'");
    target.jyfs = finder.castView(view, R.id.jyfs, "field 'jyfs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jsfs, "field 'jsfs' and method 'onViewClicked'");
    target.jsfs = finder.castView(view, R.id.jsfs, "field 'jsfs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.status, "field 'status' and method 'onViewClicked'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears only the fields that bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.fl = null;
    target.jyfs = null;
    target.jsfs = null;
    target.status = null;
  }
}
