/*
 * Connects BHAddGoodsActivity to its layout using ButterKnife. bind looks up six views by resource
 * id and stores them in the activity's fields. It routes clicks on three buttons to the activity's
 * single onViewClicked handler. unbind clears the six fields.
 */
package com.solvavex.shouchi.ui.main.cc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class BHAddGoodsActivity$$ViewBinder<T extends BHAddGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted description is
    // used in that error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
    target.etCodeCounts = finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
    view = finder.findRequiredView(source, R.id.left_listview, "field 'leftListview'");
    target.leftListview = finder.castView(view, R.id.left_listview, "field 'leftListview'");
    view = finder.findRequiredView(source, R.id.pinnedListView, "field 'pinnedListView'");
    target.pinnedListView = finder.castView(view, R.id.pinnedListView, "field 'pinnedListView'");
    view = finder.findRequiredView(source, R.id.what_money, "field 'whatMoney'");
    target.whatMoney = finder.castView(view, R.id.what_money, "field 'whatMoney'");
    view = finder.findRequiredView(source, R.id.tv_px, "field 'tvPx'");
    target.tvPx = finder.castView(view, R.id.tv_px, "field 'tvPx'");
    view = finder.findRequiredView(source, R.id.tv_sl, "field 'tvSl'");
    target.tvSl = finder.castView(view, R.id.tv_sl, "field 'tvSl'");
    view = finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches
    // onViewClicked once. All three buttons share that handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retain, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six view fields are cleared; the three click listeners set in bind stay on their
    // views.
    target.etCodeCounts = null;
    target.leftListview = null;
    target.pinnedListView = null;
    target.whatMoney = null;
    target.tvPx = null;
    target.tvSl = null;
  }
}
