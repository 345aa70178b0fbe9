/*
 * Wires VipReportActivity's views to it: bind finds the start and end date TextViews and the
 * RecyclerView by id and stores them in the activity's fields. It also sends clicks on both date
 * fields to the one onViewClicked handler. unbind clears the same three fields.
 */
package com.solvavex.shouchi.ui.main.cash.vip.hyxf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class VipReportActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.cash.vip.hyxf.VipReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    // The clicked view is passed through, so onViewClicked can tell start from end by its id.
    // ButterKnife's debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end, "field 'end' and method 'onViewClicked'");
    target.end = finder.castView(view, R.id.end, "field 'end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = finder.castView(finder.findRequiredView(source, R.id.rl, "field 'rl'"), R.id.rl, "field 'rl'");
  }

  @Override
  public void unbind(T target) {
    target.start = null;
    target.end = null;
    target.rl = null;
  }
}
