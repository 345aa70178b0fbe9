/*
 * Binds the search form's views to a CGDDSeachActivity and routes their clicks to the activity.
 * bind looks up each view by id, stores it in the matching field, and attaches click listeners
 * that all call onViewClicked; unbind clears the same fields. The listeners pass the clicked view,
 * and onViewClicked uses its id to choose the action.
 */
package com.solvavex.shouchi.ui.main.cg.cgdd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class CGDDSeachActivity$$ViewBinder<T extends CGDDSeachActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field or method in the description
        // string if the id is missing from the inflated layout, so any layout that uses this
        // activity must contain every id listed here.
        view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
        target.time_start_select = finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap cannot open two pickers or send two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
        target.time_end_select = finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // djbh is only stored, with no listener, because it is typed into rather than tapped.
        view = finder.findRequiredView(source, R.id.djbh, "field 'djbh'");
        target.djbh = finder.castView(view, R.id.djbh, "field 'djbh'");
        view = finder.findRequiredView(source, R.id.cgmd, "field 'cgmd' and method 'onViewClicked'");
        target.cgmd = finder.castView(view, R.id.cgmd, "field 'cgmd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.gys, "field 'gys' and method 'onViewClicked'");
        target.gys = finder.castView(view, R.id.gys, "field 'gys'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.status_bill, "field 'statusBill' and method 'onViewClicked'");
        target.statusBill = finder.castView(view, R.id.status_bill, "field 'statusBill'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The search button gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears the five stored views so the activity no longer holds them after unbinding; the click
     * listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.time_start_select = null;
        target.time_end_select = null;
        target.djbh = null;
        target.cgmd = null;
        target.gys = null;
        target.statusBill = null;
    }
}
