/*
 * Binds KWCXListActivity's rl field to the required rl view on bind and sets it back to null on
 * unbind.
 */
package com.solvavex.shouchi.ui.main.ckgl.kwcx;

import android.view.View;

import butterknife.ButterKnife;

import com.solvavex.shouchi.R;

public class KWCXListActivity$$ViewBinder<T extends KWCXListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
  }

  @Override
  public void unbind(T target) {
    target.rl = null;
  }
}
