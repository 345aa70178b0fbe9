/*
 * Attaches JQSQDActivity's etSearch and kcList fields to their views. Debounced clicks from
 * iv_search_xz, iv_scan, ll_serach and save all go to the single onViewClicked(View), which tells
 * them apart by the view's id. All six ids are required, so bind fails if the layout lacks any of
 * them.
 */
package com.solvavex.shouchi.ui.main.da.jqsqd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class JQSQDActivity$$ViewBinder<T extends JQSQDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.kc_list, "field 'kcList'");
    target.kcList = finder.castView(view, R.id.kc_list, "field 'kcList'");
    view = finder.findRequiredView(source, R.id.iv_search_xz, "method 'onViewClicked'");
    // All four listeners call the same target method with the clicked view, so a new clickable
    // view needs its own case in onViewClicked as well as a listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_serach, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the four click listeners stay on their views.
    target.etSearch = null;
    target.kcList = null;
  }
}
