/*
 * Wires CGHZMDActivity's views for ButterKnife. bind looks up each required view by id in source
 * and casts it into the matching target field, then attaches a debounced click listener on
 * ll_search that calls the activity's onViewClicked. unbind clears the five view fields so the
 * target no longer holds them; the listener on ll_search is left in place.
 */
package com.solvavex.shouchi.ui.bb.cg.cghzmd;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class CGHZMDActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.bb.cg.cghzmd.CGHZMDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the inflated layout must
    // contain every id bound here; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    view = finder.findRequiredView(source, R.id.total_one, "field 'totalOne'");
    target.totalOne = finder.castView(view, R.id.total_one, "field 'totalOne'");
    view = finder.findRequiredView(source, R.id.total_two, "field 'totalTwo'");
    target.totalTwo = finder.castView(view, R.id.total_two, "field 'totalTwo'");
    view = finder.findRequiredView(source, R.id.total_three, "field 'totalThree'");
    target.totalThree = finder.castView(view, R.id.total_three, "field 'totalThree'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks, so several quick taps on ll_search call
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.listBill = null;
    target.totalOne = null;
    target.totalTwo = null;
    target.totalThree = null;
  }
}
