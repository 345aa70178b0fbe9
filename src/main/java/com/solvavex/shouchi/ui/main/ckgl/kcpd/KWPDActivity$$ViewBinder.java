/*
 * Connects the stocktake screen's input box, list and refresh container to the activity's fields,
 * and sends clicks on the search, submit and scan views to its single `onViewClicked` handler.
 * Every lookup is a required one, so the layout must contain all six ids. Each click listener is a
 * debouncing one, so rapid repeat taps are dropped. `unbind` clears only the three view fields and
 * leaves the click listeners on their views.
 */
package com.solvavex.shouchi.ui.main.ckgl.kcpd;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KWPDActivity$$ViewBinder<T extends KWPDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // All three clickable views share `onViewClicked`, which tells them apart by `view.getId()`.
    view = finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields stops the activity from holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.etNum = null;
    target.rl = null;
    target.refreshLayout = null;
  }
}
