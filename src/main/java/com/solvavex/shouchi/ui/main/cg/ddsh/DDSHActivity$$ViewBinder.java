/*
 * Binds DDSHActivity's tab bar, the two summary text views and the bill list from a layout by ID,
 * and sends clicks on the ll_search view to the activity's onViewClicked. unbind later clears
 * those four view fields.
 */
package com.solvavex.shouchi.ui.main.cg.ddsh;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class DDSHActivity$$ViewBinder<T extends DDSHActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error raised when the required view is missing,
        // so a layout without this ID fails at bind time.
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.total_je, "field 'totalJe'");
        target.totalJe = finder.castView(view, R.id.total_je, "field 'totalJe'");
        view = finder.findRequiredView(source, R.id.bill_num, "field 'billNum'");
        target.billNum = finder.castView(view, R.id.bill_num, "field 'billNum'");
        view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
        target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
        view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeated clicks on the search view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four view fields are cleared here; the click listener stays on the search view.
        target.tablayout = null;
        target.totalJe = null;
        target.billNum = null;
        target.listBill = null;
    }
}
