/*
 * Wires MDActivity's search box and list from the inflated layout into its fields, and sends taps
 * on the search view to onViewClicked through a debouncing listener. unbind drops the two field
 * references.
 */
package com.solvavex.shouchi.ui.main.da.md;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class MDActivity$$ViewBinder<T extends MDActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and cast to its field's type. If the layout lacks one of the
   * three ids, the lookup fails with the quoted field or method description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
    target.etCodeCounts = finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listener set in bind is left on the
   * search view.
   */
  @Override public void unbind(T target) {
    target.etCodeCounts = null;
    target.lvOrder = null;
  }
}
