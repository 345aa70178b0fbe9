/*
 * Wires FLActivity's etCodeCounts and lvOrder fields to their layout views and sends debounced
 * clicks on tv_search_xz to onViewClicked. unbind clears only the two fields and leaves the click
 * listener attached.
 */
package com.solvavex.shouchi.ui.main.da.fl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class FLActivity$$ViewBinder<T extends FLActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
    target.etCodeCounts = finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    // findRequiredView makes bind fail when an id is missing from the inflated layout, so the
    // activity layout must contain all three of these ids.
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
