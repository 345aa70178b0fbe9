/*
 * Binds seven view fields of PFXSSeachActivity and attaches debounced click listeners that all
 * call its single onViewClicked, which dispatches on the view id. The two date fields, the market,
 * customer and status fields are bound and also clickable. djbh and gystitle are only bound, and
 * bt_search only gets a listener. unbind nulls the seven fields but leaves the listeners on the
 * views.
 */
package com.solvavex.shouchi.ui.main.pf.pfxs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class PFXSSeachActivity$$ViewBinder<T extends PFXSSeachActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both as the field and as the click target; the description names both
        // so a missing id is reported for each use.
        view = (View)finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
        target.time_start_select = finder.castView((View)view, R.id.time_start_select, "field 'time_start_select'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern for the end date: the field and its listener share one lookup.
        view = (View)finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
        target.time_end_select = finder.castView((View)view, R.id.time_end_select, "field 'time_end_select'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // djbh takes no listener; its text is read only when the search runs.
        target.djbh = finder.castView((View)finder.findRequiredView(source, R.id.djbh, "field 'djbh'"), R.id.djbh, "field 'djbh'");
        // The market, customer and status fields open pickers, so each takes the same
        // field-plus-listener pattern.
        view = (View)finder.findRequiredView(source, R.id.cgmd, "field 'cgmd' and method 'onViewClicked'");
        target.cgmd = finder.castView((View)view, R.id.cgmd, "field 'cgmd'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.gys, "field 'gys' and method 'onViewClicked'");
        target.gys = finder.castView((View)view, R.id.gys, "field 'gys'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.status_bill, "field 'statusBill' and method 'onViewClicked'");
        target.statusBill = finder.castView((View)view, R.id.status_bill, "field 'statusBill'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // gystitle is only bound; the activity relabels it in onCreate.
        target.gystitle = finder.castView((View)finder.findRequiredView(source, R.id.gystitle, "field 'gystitle'"), R.id.gystitle, "field 'gystitle'");
        // The search button is never stored, so unbind has nothing to clear for it.
        view = (View)finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled; a click after unbind still reaches onViewClicked on the target.
        target.time_start_select = null;
        target.time_end_select = null;
        target.djbh = null;
        target.cgmd = null;
        target.gys = null;
        target.statusBill = null;
        target.gystitle = null;
    }
}
