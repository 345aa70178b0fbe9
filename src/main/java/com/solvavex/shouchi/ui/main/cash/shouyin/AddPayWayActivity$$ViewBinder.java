/*
 * Binds AddPayWayActivity's six view fields from its layout and sends clicks on tv_btn to
 * onViewClicked(). unbind() later clears those same fields.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class AddPayWayActivity$$ViewBinder<T extends AddPayWayActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // missing from the layout. A layout without any of these ids therefore stops binding at that
    // point.
    view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'tvPayName'");
    target.tvPayName = finder.castView(view, R.id.tv_pay_name, "field 'tvPayName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.et_ss, "field 'etSs'");
    target.etSs = finder.castView(view, R.id.et_ss, "field 'etSs'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.sxt, "field 'sxt'");
    target.sxt = finder.castView(view, R.id.sxt, "field 'sxt'");
    view = finder.findRequiredView(source, R.id.smt, "field 'smt'");
    target.smt = finder.castView(view, R.id.smt, "field 'smt'");
    view = finder.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    // The debouncing listener drops a second click that arrives while an earlier one is still
    // pending, so one tap cannot return the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays attached to the tv_btn view.
    target.tvPayName = null;
    target.tvMoney = null;
    target.etSs = null;
    target.rg = null;
    target.sxt = null;
    target.smt = null;
  }
}
