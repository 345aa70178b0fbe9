/*
 * Connects KWCXActivity's four search fields and its search button to views in the layout when
 * ButterKnife.bind runs, and clears the field references again on unbind.
 */
package com.solvavex.shouchi.ui.main.ckgl.kwcx;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class KWCXActivity$$ViewBinder<T extends KWCXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.spbm, "field 'spbm'");
    target.spbm = finder.castView(view, R.id.spbm, "field 'spbm'");
    view = finder.findRequiredView(source, R.id.sptm, "field 'sptm'");
    target.sptm = finder.castView(view, R.id.sptm, "field 'sptm'");
    view = finder.findRequiredView(source, R.id.pym, "field 'pym'");
    target.pym = finder.castView(view, R.id.pym, "field 'pym'");
    view = finder.findRequiredView(source, R.id.mc, "field 'mc'");
    target.mc = finder.castView(view, R.id.mc, "field 'mc'");
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    // The debouncing listener ignores a click that follows another too quickly, so a double tap on
    // search calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Unbind clears only the four field references; the click listener set in bind stays on the
    // button view.
    target.spbm = null;
    target.sptm = null;
    target.pym = null;
    target.mc = null;
  }
}
