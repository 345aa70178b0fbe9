/*
 * Binds the four view fields that PFXSActivity declares with @Bind and routes clicks on the search
 * row to its onViewClicked through a debouncing listener. unbind nulls those four fields but
 * leaves the click listener on the view.
 */
package com.solvavex.shouchi.ui.main.pf.pfxs;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class PFXSActivity$$ViewBinder<T extends PFXSActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView call passes a description string that ButterKnife uses in its
        // error message when the id is not in the inflated layout.
        target.tablayout = finder.castView((View)finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
        target.totalJe = finder.castView((View)finder.findRequiredView(source, R.id.total_je, "field 'totalJe'"), R.id.total_je, "field 'totalJe'");
        target.billNum = finder.castView((View)finder.findRequiredView(source, R.id.bill_num, "field 'billNum'"), R.id.bill_num, "field 'billNum'");
        target.listBill = finder.castView((View)finder.findRequiredView(source, R.id.list_bill, "field 'listBill'"), R.id.list_bill, "field 'listBill'");
        View view;
        // The search row is only looked up to attach the listener; it is not stored on the target.
        view = (View)finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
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
        target.totalJe = null;
        target.billNum = null;
        target.listBill = null;
    }
}
