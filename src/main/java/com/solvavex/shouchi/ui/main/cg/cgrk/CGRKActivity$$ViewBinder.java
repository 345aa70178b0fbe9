/*
 * Binds the purchase receipt list screen's views to a CGRKActivity. It stores the tab bar, the two
 * total labels and the list in fields, and wires the search area to onViewClicked. unbind clears
 * the stored fields.
 */
package com.solvavex.shouchi.ui.main.cg.cgrk;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class CGRKActivity$$ViewBinder<T extends CGRKActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.total_je, "field 'totalJe'");
        target.totalJe = finder.castView(view, R.id.total_je, "field 'totalJe'");
        view = finder.findRequiredView(source, R.id.bill_num, "field 'billNum'");
        target.billNum = finder.castView(view, R.id.bill_num, "field 'billNum'");
        view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
        target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
        // ll_search is only clicked, never kept in a field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the four views bound as fields are cleared here.
     */
    @Override
    public void unbind(T target) {
        target.tablayout = null;
        target.totalJe = null;
        target.billNum = null;
        target.listBill = null;
    }
}
