/*
 * Binds GYSActivity's views from its layout. bind finds et_code_counts and lv_order, casts them
 * into the target's fields, and gives tv_search_xz a debounced click listener that calls
 * onViewClicked. unbind clears only the two fields.
 */
package com.solvavex.shouchi.ui.main.cg.gys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class GYSActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.cg.gys.GYSActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
    target.etCodeCounts = finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    // tv_search_xz is looked up only for its listener and no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etCodeCounts = null;
    target.lvOrder = null;
  }
}
