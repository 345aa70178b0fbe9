/*
 * Generated ButterKnife binder that looks up the fragment's two RecyclerViews by ID when binding
 * and clears them when unbinding.
 */
package com.solvavex.shouchi.ui.bb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solvavex.shouchi.R;

public class BBFragment$$ViewBinder<T extends BBFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toprl, "field 'toprl'");
    target.toprl = finder.castView(view, R.id.toprl, "field 'toprl'");
    view = finder.findRequiredView(source, R.id.bottomrl, "field 'bottomrl'");
    target.bottomrl = finder.castView(view, R.id.bottomrl, "field 'bottomrl'");
  }

  /**
   * Clears the bound fields so the fragment stops holding the views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.toprl = null;
    target.bottomrl = null;
  }
}
