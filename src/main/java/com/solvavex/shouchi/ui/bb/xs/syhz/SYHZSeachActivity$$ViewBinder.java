/*
 * Generated ButterKnife binder that wires SYHZSeachActivity's views. bind looks up each required
 * view in the source and casts it into the matching activity field. Clicks on the start date, end
 * date, store and search views all go to the single onViewClicked handler, which tells them apart
 * by view id. unbind clears the three fields that bind set.
 */
package com.solvavex.shouchi.ui.bb.xs.syhz;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class SYHZSeachActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.bb.xs.syhz.SYHZSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id, so the layout and this binder must change together.
    view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
    target.time_start_select = (TextView) finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
    target.time_end_select = (TextView) finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_md, "field 'tvMd' and method 'onViewClicked'");
    target.tvMd = (TextView) finder.castView(view, R.id.tv_md, "field 'tvMd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search button is bound only for its click, and no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.time_start_select = null;
    target.time_end_select = null;
    target.tvMd = null;
  }
}
