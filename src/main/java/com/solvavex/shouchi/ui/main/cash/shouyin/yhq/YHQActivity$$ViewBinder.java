/*
 * Binds YHQActivity's coupon ListView to its yhqlist field by resource id, and unbind sets that
 * field back to null.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin.yhq;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solvavex.shouchi.R;

public class YHQActivity$$ViewBinder<T extends YHQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the layout lacks yhqlist, so the field is never
    // left null.
    view = finder.findRequiredView(source, R.id.yhqlist, "field 'yhqlist'");
    target.yhqlist = finder.castView(view, R.id.yhqlist, "field 'yhqlist'");
  }

  @Override
  public void unbind(T target) {
    target.yhqlist = null;
  }
}
