/*
 * Connects KCCXActivity to its layout. bind looks up the search field, the total-quantity text and
 * the stock list by resource id and stores them in the activity's fields. It then sends clicks on
 * the three search-area views to the one onViewClicked handler. Every lookup is required, so a
 * layout that lacks any of these ids makes bind throw. unbind clears the three field references.
 */
package com.solvavex.shouchi.ui.main.kc.kccx;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class KCCXActivity$$ViewBinder<T extends KCCXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_zkcsl, "field 'tvZkcsl'");
    target.tvZkcsl = finder.castView(view, R.id.tv_zkcsl, "field 'tvZkcsl'");
    view = finder.findRequiredView(source, R.id.kc_list, "field 'kcList'");
    target.kcList = finder.castView(view, R.id.kc_list, "field 'kcList'");
    // The three click targets share one handler, and onViewClicked tells them apart by view id, so
    // a view added here needs a matching case there. DebouncingOnClickListener drops rapid repeat
    // clicks.
    view = finder.findRequiredView(source, R.id.iv_search_xz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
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
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.tvZkcsl = null;
    target.kcList = null;
  }
}
