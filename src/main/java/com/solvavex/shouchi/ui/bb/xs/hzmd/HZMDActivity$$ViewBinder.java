/*
 * Connects an HZMDActivity to its inflated layout. bind looks up the tab strip, the list and the
 * three total text views by resource ID, casts each one to the field's declared type and stores it
 * on the target. It then attaches a debounced click handler to the search row, which calls the
 * activity's onViewClicked. unbind clears the five view fields afterwards, so it must run after
 * bind.
 */
package com.solvavex.shouchi.ui.bb.xs.hzmd;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class HZMDActivity$$ViewBinder<T extends HZMDActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // The search row is looked up only to attach its click listener and is not stored on the
        // target, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        ((android.view.View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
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
