/*
 * Wires the stock list screen's views after its layout is inflated. Each required view is looked
 * up by id and cast into the matching field on the activity. The search row gets a debouncing
 * click listener that forwards to onViewClicked. unbind later nulls the same five fields.
 */
package com.solvavex.shouchi.ui.main.kc.wpspcx;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class WPGoodsActivity$$ViewBinder<T extends WPGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    // The three header text views are filled with the summary totals after each successful search.
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tv_three, "field 'tvThree'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    // ll_search is looked up only to attach the click listener. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.listBill = null;
  }
}
