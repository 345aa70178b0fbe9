/*
 * Binds ZDYHActivity's amount label and its two linked input fields, zr and zkl, to the target's
 * fields. Clicks on the confirm view go to the no-argument onViewClicked. unbind clears the three
 * field references but leaves the click listener on the confirm view.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class ZDYHActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.cash.shouyin.ZDYHActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.zr, "field 'zr'");
    target.zr = finder.castView(view, R.id.zr, "field 'zr'");
    view = finder.findRequiredView(source, R.id.zkl, "field 'zkl'");
    target.zkl = finder.castView(view, R.id.zkl, "field 'zkl'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvAmount = null;
    target.zr = null;
    target.zkl = null;
  }
}
