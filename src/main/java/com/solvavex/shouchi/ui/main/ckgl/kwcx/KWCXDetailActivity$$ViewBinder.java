/*
 * Attaches KWCXDetailActivity's list view rl and its refreshLayout container to layout views on
 * bind, and clears both references on unbind.
 */
package com.solvavex.shouchi.ui.main.ckgl.kwcx;

import android.view.View;

import butterknife.ButterKnife;

import com.solvavex.shouchi.R;

public class KWCXDetailActivity$$ViewBinder<T extends KWCXDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a layout lacking either id makes bind fail with an error naming
    // that field.
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rl = null;
    target.refreshLayout = null;
  }
}
