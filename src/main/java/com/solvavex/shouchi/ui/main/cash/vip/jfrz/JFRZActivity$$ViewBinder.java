/*
 * Binds JFRZActivity's RecyclerView and its two date TextViews from a layout source. Clicks on
 * both TextViews go to the one onViewClicked handler, which tells them apart by view id. bind must
 * run before the fields are used, and unbind clears them so the views are not held after teardown.
 */
package com.solvavex.shouchi.ui.main.cash.vip.jfrz;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class JFRZActivity$$ViewBinder<T extends JFRZActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so a
    // layout lacking any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = (RecyclerView) finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = (TextView) finder.castView(view, R.id.start, "field 'start'");
    // The debouncing listener drops a second click that arrives in quick succession, so one tap
    // opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end, "field 'end' and method 'onViewClicked'");
    target.end = (TextView) finder.castView(view, R.id.end, "field 'end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rl = null;
    target.start = null;
    target.end = null;
  }
}
