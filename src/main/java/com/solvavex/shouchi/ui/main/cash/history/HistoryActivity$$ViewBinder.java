/*
 * Binds HistoryActivity's annotated views through ButterKnife. bind finds three required views by
 * id, casts them into the target's fields, and sends clicks on tv_date and iv_search to
 * target.onViewClicked through DebouncingOnClickListener. unbind sets the three fields back to
 * null.
 */
package com.solvavex.shouchi.ui.main.cash.history;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // The debouncing listener ignores a rapid second tap, so the date picker or search is not
    // started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etOrder = finder.castView(finder.findRequiredView(source, R.id.et_order, "field 'etOrder'"), R.id.et_order, "field 'etOrder'");
    target.lvOrder = finder.castView(finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'"), R.id.lv_order, "field 'lvOrder'");
    // iv_search has no field on the target; only its click is bound.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.etOrder = null;
    target.lvOrder = null;
  }
}
