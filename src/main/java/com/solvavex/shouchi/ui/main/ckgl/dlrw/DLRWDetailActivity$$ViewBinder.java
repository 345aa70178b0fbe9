/*
 * Connects DLRWDetailActivity's fields and click handling to the views of its layout. bind finds
 * each required view by id, casts it into its field, and gives rwsl, wcsl, sysl and lq debouncing
 * listeners that all forward to target.onViewClicked, where the view id picks the action. unbind
 * clears the six view fields.
 */
package com.solvavex.shouchi.ui.main.ckgl.dlrw;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class DLRWDetailActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.ckgl.dlrw.DLRWDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.billno_xz, "field 'billnoXz'");
    target.billnoXz = finder.castView(view, R.id.billno_xz, "field 'billnoXz'");
    view = finder.findRequiredView(source, R.id.time_select, "field 'timeSelect'");
    target.timeSelect = finder.castView(view, R.id.time_select, "field 'timeSelect'");
    // rwsl, wcsl and sysl both show counts and act as filter buttons, so each gets a field and a
    // listener.
    view = finder.findRequiredView(source, R.id.rwsl, "field 'rwsl' and method 'onViewClicked'");
    target.rwsl = finder.castView(view, R.id.rwsl, "field 'rwsl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wcsl, "field 'wcsl' and method 'onViewClicked'");
    target.wcsl = finder.castView(view, R.id.wcsl, "field 'wcsl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sysl, "field 'sysl' and method 'onViewClicked'");
    target.sysl = finder.castView(view, R.id.sysl, "field 'sysl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lv_goods_cgsh view is stored in recyclerView, although the description still reads 'rl'.
    view = finder.findRequiredView(source, R.id.lv_goods_cgsh, "field 'rl'");
    target.recyclerView = finder.castView(view, R.id.lv_goods_cgsh, "field 'rl'");
    // lq only gets a listener and has no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.lq, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.billnoXz = null;
    target.timeSelect = null;
    target.rwsl = null;
    target.wcsl = null;
    target.sysl = null;
    target.recyclerView = null;
  }
}
