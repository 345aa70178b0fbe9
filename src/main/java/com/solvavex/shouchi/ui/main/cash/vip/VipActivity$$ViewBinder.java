/*
 * Connects VipActivity to its layout. It finds the number input and the member list by id and
 * stores them in the activity's fields. Clicks on the search text and on the scan icon both go to
 * the one onViewClicked method, which tells them apart by view id. findRequiredView fails when an
 * id is missing from the inflated layout.
 */
package com.solvavex.shouchi.ui.main.cash.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class VipActivity$$ViewBinder<T extends VipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_vipNumber, "field 'etVipNumber'");
    target.etVipNumber = finder.castView(view, R.id.et_vipNumber, "field 'etVipNumber'");
    view = finder.findRequiredView(source, R.id.vip_list, "field 'vipList'");
    target.vipList = finder.castView(view, R.id.vip_list, "field 'vipList'");
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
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
   * Clears only the two fields; the two click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.etVipNumber = null;
    target.vipList = null;
  }
}
