/*
 * Binds the activity's views once its layout is set. Each required view is looked up by id and
 * cast into the matching field of the target. Clicks on the date label and on the search row both
 * go to the target's single onViewClicked handler. bind must run before those fields are used, and
 * unbind clears the same five fields so the activity stops holding the views.
 */
package com.solvavex.shouchi.ui.bb.kc.kcmd;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class KCHZMDActivity$$ViewBinder<T extends KCHZMDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClicked'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    // Both click targets use one handler, which tells them apart by view id. The debouncing
    // listener drops repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listBill = finder.castView(finder.findRequiredView(source, R.id.list_bill, "field 'listBill'"), R.id.list_bill, "field 'listBill'");
    target.totalOne = finder.castView(finder.findRequiredView(source, R.id.total_one, "field 'totalOne'"), R.id.total_one, "field 'totalOne'");
    target.totalTwo = finder.castView(finder.findRequiredView(source, R.id.total_two, "field 'totalTwo'"), R.id.total_two, "field 'totalTwo'");
    target.totalThree = finder.castView(finder.findRequiredView(source, R.id.total_three, "field 'totalThree'"), R.id.total_three, "field 'totalThree'");
    // The search row is looked up only for its click listener and has no field, which is why
    // unbind does not clear it.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_date = null;
    target.listBill = null;
    target.totalOne = null;
    target.totalTwo = null;
    target.totalThree = null;
  }
}
