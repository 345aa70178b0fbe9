/*
 * Copies views from the inflated layout of HZSXActivity into its fields and routes clicks on seven
 * of them to the activity's single onViewClicked method. bind runs once per inflation. It looks up
 * each id with findRequiredView, which fails at bind time if the id is missing. It then casts the
 * view into the matching field and, for clickable ids, attaches a listener. unbind later clears
 * the view fields so the activity no longer holds them.
 */
package com.solvavex.shouchi.ui.bb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

/**
 * Bound to HZSXActivity or a subclass, so every field it writes must stay non-private in that
 * class.
 */
public class HZSXActivity$$ViewBinder<T extends HZSXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup, so each listener must be attached right
    // after its own lookup and before the next reassignment.
    view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
    target.time_start_select = finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
    // The debouncing listener drops rapid repeat clicks before forwarding the click to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
    target.time_end_select = finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // djbh only gets a field and no listener; the activity reads its text directly when searching.
    view = finder.findRequiredView(source, R.id.djbh, "field 'djbh'");
    target.djbh = finder.castView(view, R.id.djbh, "field 'djbh'");
    view = finder.findRequiredView(source, R.id.xplx, "field 'xplx' and method 'onViewClicked'");
    target.xplx = finder.castView(view, R.id.xplx, "field 'xplx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // l0 to l5 are the row containers that the activity hides per caller, so they need fields even
    // though nothing listens on them.
    view = finder.findRequiredView(source, R.id.l0, "field 'l0'");
    target.l0 = finder.castView(view, R.id.l0, "field 'l0'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    view = finder.findRequiredView(source, R.id.tv_md, "field 'tvMd' and method 'onViewClicked'");
    target.tvMd = finder.castView(view, R.id.tv_md, "field 'tvMd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.l2, "field 'l2'");
    target.l2 = finder.castView(view, R.id.l2, "field 'l2'");
    view = finder.findRequiredView(source, R.id.tv_syy, "field 'tvSyy' and method 'onViewClicked'");
    target.tvSyy = finder.castView(view, R.id.tv_syy, "field 'tvSyy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.l3, "field 'l3'");
    target.l3 = finder.castView(view, R.id.l3, "field 'l3'");
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tv_goods, "field 'tvGoods'");
    view = finder.findRequiredView(source, R.id.l4, "field 'l4'");
    target.l4 = finder.castView(view, R.id.l4, "field 'l4'");
    view = finder.findRequiredView(source, R.id.tv_fkfs, "field 'tvFkfs' and method 'onViewClicked'");
    target.tvFkfs = finder.castView(view, R.id.tv_fkfs, "field 'tvFkfs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.l5, "field 'l5'");
    target.l5 = finder.castView(view, R.id.l5, "field 'l5'");
    // bt_search is bound only for its click, with no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is nulled here; the click listeners stay on the views
    // themselves.
    target.time_start_select = null;
    target.time_end_select = null;
    target.djbh = null;
    target.xplx = null;
    target.l0 = null;
    target.l1 = null;
    target.tvMd = null;
    target.l2 = null;
    target.tvSyy = null;
    target.l3 = null;
    target.tvGoods = null;
    target.l4 = null;
    target.tvFkfs = null;
    target.l5 = null;
  }
}
