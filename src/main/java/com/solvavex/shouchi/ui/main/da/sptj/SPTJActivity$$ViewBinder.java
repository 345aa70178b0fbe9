/*
 * Binds the tab strip and the bill list to the activity's fields and sends clicks on the search
 * area to its onViewClicked, dropping rapid repeat clicks. unbind only clears the two field
 * references.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class SPTJActivity$$ViewBinder<T extends SPTJActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Both views must exist in the layout with these types, or binding fails and names the field
    // in the error.
    target.tablayout = (TabLayout) finder.castView((View)finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
    target.listBill = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.list_bill, "field 'listBill'"), R.id.list_bill, "field 'listBill'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.listBill = null;
  }
}
