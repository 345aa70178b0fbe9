/*
 * Wires the detail screen's views into the activity fields by resource id, and routes clicks on
 * six of them to the activity's onViewClicked. Each view is fetched as required, and the quoted
 * text names the field or method in the error raised when the layout lacks that id. Most views are
 * also cast into a field; lq only gets a click listener. Each listener is a debouncing one. unbind
 * clears the nine stored fields after bind has filled them.
 */
package com.solvavex.shouchi.ui.main.ckgl.ylrw;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class YLRWDetailActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.ckgl.ylrw.YLRWDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.billno_xz, "field 'billnoXz'");
    target.billnoXz = finder.castView(view, R.id.billno_xz, "field 'billnoXz'");
    view = finder.findRequiredView(source, R.id.time_select, "field 'timeSelect'");
    target.timeSelect = finder.castView(view, R.id.time_select, "field 'timeSelect'");
    // Views that are both stored and clickable share the one lookup, so the listener is attached
    // to the same instance that was assigned to the field.
    view = finder.findRequiredView(source, R.id.rwsl, "field 'rwsl' and method 'onViewClicked'");
    target.rwsl = finder.castView(view, R.id.rwsl, "field 'rwsl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wcsl, "field 'wcsl' and method 'onViewClicked'");
    target.wcsl = finder.castView(view, R.id.wcsl, "field 'wcsl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sysl, "field 'sysl' and method 'onViewClicked'");
    target.sysl = finder.castView(view, R.id.sysl, "field 'sysl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_goods_cgsh, "field 'rl'");
    target.goodsList = finder.castView(view, R.id.lv_goods_cgsh, "field 'rl'");
    view = finder.findRequiredView(source, R.id.kwfb, "field 'kwfb' and method 'onViewClicked'");
    target.kwfb = finder.castView(view, R.id.kwfb, "field 'kwfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qzwc, "field 'qzwc' and method 'onViewClicked'");
    target.qzwc = finder.castView(view, R.id.qzwc, "field 'qzwc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_et, "field 'saleEt'");
    target.saleEt = finder.castView(view, R.id.sale_et, "field 'saleEt'");
    // lq is looked up only to attach its listener, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.lq, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind remain on the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.billnoXz = null;
    target.timeSelect = null;
    target.rwsl = null;
    target.wcsl = null;
    target.sysl = null;
    target.goodsList = null;
    target.kwfb = null;
    target.qzwc = null;
    target.saleEt = null;
  }
}
