/*
 * Binds the RecyclerView with id paylist from the source into the activity's paylist field through
 * the finder, which enforces that the view is required, and nulls the field again on unbind.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solvavex.shouchi.R;

public class LKLPayActivity$$ViewBinder<T extends LKLPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.paylist, "field 'paylist'");
    target.paylist = (RecyclerView) finder.castView(view, R.id.paylist, "field 'paylist'");
  }

  @Override
  public void unbind(T target) {
    target.paylist = null;
  }
}
