/*
 * Binds a PayActivity's paylist RecyclerView to the R.id.paylist view when bind runs;
 * findRequiredView fails through ButterKnife if that view is absent. unbind sets the field back to
 * null.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solvavex.shouchi.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.paylist = (RecyclerView) finder.castView((View) finder.findRequiredView(
        source, R.id.paylist, "field 'paylist'"), R.id.paylist, "field 'paylist'");
  }

  @Override
  public void unbind(T target) {
    target.paylist = null;
  }
}
