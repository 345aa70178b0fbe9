/*
 * Wires VipFavourActivity's views for ButterKnife. bind looks up each required view in source and
 * stores the number field and the member list in the target's fields. Clicks on both the search
 * text and the scan icon go to the same onViewClicked(View) method, which tells them apart by view
 * id. unbind clears only the two field references and leaves the click listeners on their views.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class VipFavourActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.cash.shouyin.VipFavourActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_vipNumber, "field 'etVipNumber'");
    target.etVipNumber = finder.castView(view, R.id.et_vipNumber, "field 'etVipNumber'");
    view = finder.findRequiredView(source, R.id.vip_list, "field 'vipList'");
    target.vipList = finder.castView(view, R.id.vip_list, "field 'vipList'");
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etVipNumber = null;
    target.vipList = null;
  }
}
