/*
 * Binds the views of SPBSDetailActivity's layout to the activity's fields and routes clicks on
 * nine of those views to its single onViewClicked handler. bind must run once the activity's
 * content view exists, because every lookup goes through findRequiredView, which fails when the
 * layout lacks an id. unbind clears the sixteen view fields, so the activity stops holding its
 * views. The three ids tv_scan, tv_ok and ll_serach only receive listeners and fill no field.
 */
package com.solvavex.shouchi.ui.main.kc.bs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solvavex.shouchi.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ConstantConditions")
public class SPBSDetailActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.kc.bs.SPBSDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.billno_xz, "field 'billnoXz'");
    target.billnoXz = (TextView) finder.castView(view, R.id.billno_xz, "field 'billnoXz'");
    view = finder.findRequiredView(source, R.id.time_select, "field 'timeSelect' and method 'onViewClicked'");
    target.timeSelect = (TextView) finder.castView(view, R.id.time_select, "field 'timeSelect'");
    // Every click listener forwards the tapped view to onViewClicked, which tells the source apart
    // by view id. Debouncing suppresses rapid repeat taps, so, for example, a double tap on
    // save_xz starts one save rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cgmd_xz, "field 'cgmdXz' and method 'onViewClicked'");
    target.cgmdXz = (TextView) finder.castView(view, R.id.cgmd_xz, "field 'cgmdXz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cgy_xz, "field 'cgyXz' and method 'onViewClicked'");
    target.cgyXz = (TextView) finder.castView(view, R.id.cgy_xz, "field 'cgyXz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.beizhu_xz, "field 'beizhuXz'");
    target.beizhuXz = (EditText) finder.castView(view, R.id.beizhu_xz, "field 'beizhuXz'");
    view = finder.findRequiredView(source, R.id.expandLayout, "field 'expandLayout'");
    target.expandLayout = (RelativeLayout) finder.castView(view, R.id.expandLayout, "field 'expandLayout'");
    view = finder.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onViewClicked'");
    target.tvExpand = (TextView) finder.castView(view, R.id.tv_expand, "field 'tvExpand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
    target.etCodeCounts = (EditText) finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
    view = finder.findRequiredView(source, R.id.lv_goods_cgsh, "field 'lvGoodsCgsh'");
    target.lvGoodsCgsh = (SwipeMenuListView) finder.castView(view, R.id.lv_goods_cgsh, "field 'lvGoodsCgsh'");
    view = finder.findRequiredView(source, R.id.sh_xz, "field 'shXz' and method 'onViewClicked'");
    target.shXz = (TextView) finder.castView(view, R.id.sh_xz, "field 'shXz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_xz, "field 'saveXz' and method 'onViewClicked'");
    target.saveXz = (TextView) finder.castView(view, R.id.save_xz, "field 'saveXz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.pdrtitle, "field 'pdrtitle'");
    target.pdrtitle = (TextView) finder.castView(view, R.id.pdrtitle, "field 'pdrtitle'");
    view = finder.findRequiredView(source, R.id.what_money, "field 'whatMoney'");
    target.whatMoney = (TextView) finder.castView(view, R.id.what_money, "field 'whatMoney'");
    view = finder.findRequiredView(source, R.id.tv_px, "field 'tvPx'");
    target.tvPx = (TextView) finder.castView(view, R.id.tv_px, "field 'tvPx'");
    view = finder.findRequiredView(source, R.id.tv_sl, "field 'tvSl'");
    target.tvSl = (TextView) finder.castView(view, R.id.tv_sl, "field 'tvSl'");
    // The scan, confirm and search ids have no matching field in the activity, so their views are
    // only looked up to attach the shared click handler.
    view = finder.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_serach, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields set in bind; the click-only views need no clearing because nothing on
   * the target refers to them.
   */
  @Override public void unbind(T target) {
    target.billnoXz = null;
    target.timeSelect = null;
    target.cgmdXz = null;
    target.cgyXz = null;
    target.beizhuXz = null;
    target.expandLayout = null;
    target.tvExpand = null;
    target.etCodeCounts = null;
    target.lvGoodsCgsh = null;
    target.shXz = null;
    target.saveXz = null;
    target.ll_title = null;
    target.pdrtitle = null;
    target.whatMoney = null;
    target.tvPx = null;
    target.tvSl = null;
  }
}
