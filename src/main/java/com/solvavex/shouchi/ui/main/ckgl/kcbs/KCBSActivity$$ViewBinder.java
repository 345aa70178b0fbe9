/*
 * Wires the activity's views to its fields and click handlers. bind looks up the code input and
 * the list and assigns them to the target. It then sends clicks on the search text, the submit
 * view and the scan icon to one onViewClicked method, which tells them apart by view id. unbind
 * clears the two fields.
 */
package com.solvavex.shouchi.ui.main.ckgl.kcbs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class KCBSActivity$$ViewBinder<T extends KCBSActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so a layout lacking any of these
   * five views fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the two fields are cleared; the three click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.etNum = null;
    target.rl = null;
  }
}
