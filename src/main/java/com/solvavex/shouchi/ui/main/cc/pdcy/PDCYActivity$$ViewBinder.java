/*
 * Binds PDCYActivity's three total views and its result list to fields, and routes clicks on the
 * search row to onViewClicked through a debouncing listener. unbind nulls the four fields; the
 * search row has no field, so it is not touched there.
 */
package com.solvavex.shouchi.ui.main.cc.pdcy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class PDCYActivity$$ViewBinder<T extends PDCYActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text identifies the field in
    // that error.
    view = finder.findRequiredView(source, R.id.pd_je, "field 'pdJe'");
    target.pdJe = finder.castView(view, R.id.pd_je, "field 'pdJe'");
    view = finder.findRequiredView(source, R.id.kc_je, "field 'kcJe'");
    target.kcJe = finder.castView(view, R.id.kc_je, "field 'kcJe'");
    view = finder.findRequiredView(source, R.id.cc_je, "field 'ccJe'");
    target.ccJe = finder.castView(view, R.id.cc_je, "field 'ccJe'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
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
    // Clearing these drops the activity's view references; the listener on the search row stays
    // attached.
    target.pdJe = null;
    target.kcJe = null;
    target.ccJe = null;
    target.listBill = null;
  }
}
