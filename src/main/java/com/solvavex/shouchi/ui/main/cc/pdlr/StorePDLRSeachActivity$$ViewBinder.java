/*
 * Wires the search screen's views into StorePDLRSeachActivity fields and routes their clicks back
 * to it. bind looks up each required view by id in the source and casts it into the matching
 * field. For clickable views it also installs a debouncing listener that forwards to the
 * activity's single onViewClicked handler. unbind nulls the same fields so the activity stops
 * holding the views, and bind must run before any of those fields are read.
 */
package com.solvavex.shouchi.ui.main.cc.pdlr;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class StorePDLRSeachActivity$$ViewBinder<T extends StorePDLRSeachActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error raised when the id is absent from the layout,
        // so a missing view fails at bind time rather than later as a null field.
        view = (View) finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
        target.time_start_select = (TextView) finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open two
        // pickers or send two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
        target.time_end_select = (TextView) finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // djbh is only bound as a field and gets no click listener, because it is typed into
        // rather than tapped.
        target.djbh = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.djbh, "field 'djbh'"), R.id.djbh, "field 'djbh'");

        view = (View) finder.findRequiredView(source, R.id.md, "field 'md' and method 'onViewClicked'");
        target.md = (TextView) finder.castView(view, R.id.md, "field 'md'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.status_bill, "field 'statusBill' and method 'onViewClicked'");
        target.statusBill = (TextView) finder.castView(view, R.id.status_bill, "field 'statusBill'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The search button is not stored in a field; only its click is routed, and onViewClicked
        // tells it apart by view id.
        view = (View) finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.time_start_select = null;
        target.time_end_select = null;
        target.djbh = null;
        target.md = null;
        target.statusBill = null;
    }

}
