/*
 * Wires the views of SPTJDetailActivity's layout to its fields and to its click handler, in
 * ButterKnife's view-binder form. bind looks up each id in source through the finder, casts it
 * into the matching field of target, and for six ids attaches a click listener that forwards to
 * target.onViewClicked. unbind clears the eleven view fields again. Every lookup is required, so
 * bind must run after the layout holding all these ids has been set.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class SPTJDetailActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.da.sptj.SPTJDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; when a description also names 'onViewClicked', it still
    // holds that view when the listener is attached just after.
    View view;
    view = finder.findRequiredView(source, R.id.billno_xz, "field 'billnoXz'");
    target.billnoXz = finder.castView(view, R.id.billno_xz, "field 'billnoXz'");
    view = finder.findRequiredView(source, R.id.time_select, "field 'timeSelect'");
    target.timeSelect = finder.castView(view, R.id.time_select, "field 'timeSelect'");
    view = finder.findRequiredView(source, R.id.beizhu_xz, "field 'beizhuXz'");
    target.beizhuXz = finder.castView(view, R.id.beizhu_xz, "field 'beizhuXz'");
    view = finder.findRequiredView(source, R.id.expandLayout, "field 'expandLayout'");
    target.expandLayout = finder.castView(view, R.id.expandLayout, "field 'expandLayout'");
    // tv_expand is both stored in tvExpand and given a click listener, so the same view serves as
    // field and button.
    view = finder.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onViewClicked'");
    target.tvExpand = finder.castView(view, R.id.tv_expand, "field 'tvExpand'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
    target.etCodeCounts = finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
    view = finder.findRequiredView(source, R.id.lv_goods_cgsh, "field 'lvGoodsCgsh'");
    target.lvGoodsCgsh = finder.castView(view, R.id.lv_goods_cgsh, "field 'lvGoodsCgsh'");
    view = finder.findRequiredView(source, R.id.tv_money_xz, "field 'tvMoneyXz'");
    target.tvMoneyXz = finder.castView(view, R.id.tv_money_xz, "field 'tvMoneyXz'");
    view = finder.findRequiredView(source, R.id.sh_xz, "field 'shXz' and method 'onViewClicked'");
    target.shXz = finder.castView(view, R.id.sh_xz, "field 'shXz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_xz, "field 'saveXz' and method 'onViewClicked'");
    target.saveXz = finder.castView(view, R.id.save_xz, "field 'saveXz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
    // tv_scan, tv_ok and ll_serach have no field, so they only get a listener and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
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
  }

  /**
   * Only the fields are nulled; the listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.billnoXz = null;
    target.timeSelect = null;
    target.beizhuXz = null;
    target.expandLayout = null;
    target.tvExpand = null;
    target.etCodeCounts = null;
    target.lvGoodsCgsh = null;
    target.tvMoneyXz = null;
    target.shXz = null;
    target.saveXz = null;
    target.ll_title = null;
  }
}
