/*
 * Binds the filter screen's views to the fields of a `JXCHZSeachActivity` and sends each clickable
 * view's clicks to the activity's single `onViewClicked` handler. `bind` must run before the
 * activity touches those fields, and `unbind` clears the fields again. The two text inputs are
 * only stored and get no listener. The search button is only clicked, never stored.
 */
package com.solvavex.shouchi.ui.bb.jxc.jxchzmd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class JXCHZSeachActivity$$ViewBinder<T extends JXCHZSeachActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` fails with this description if the layout lacks the id, so a renamed
        // id shows up at bind time rather than as a later null.
        view = (View) finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
        target.time_start_select = (TextView) finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap does not open the same picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
        target.time_end_select = (TextView) finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The code and barcode inputs get no click listener, because the activity reads their text
        // only when the search button is pressed.
        target.tvBm = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_bm, "field 'tvBm'"), R.id.tv_bm, "field 'tvBm'");
        target.tvTm = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_tm, "field 'tvTm'"), R.id.tv_tm, "field 'tvTm'");
        view = (View) finder.findRequiredView(source, R.id.tv_lb, "field 'tvLb' and method 'onViewClicked'");
        target.tvLb = (TextView) finder.castView(view, R.id.tv_lb, "field 'tvLb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_gys, "field 'tvGys' and method 'onViewClicked'");
        target.tvGys = (TextView) finder.castView(view, R.id.tv_gys, "field 'tvGys'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_pp, "field 'tvPp' and method 'onViewClicked'");
        target.tvPp = (TextView) finder.castView(view, R.id.tv_pp, "field 'tvPp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_md, "field 'tvMd' and method 'onViewClicked'");
        target.tvMd = (TextView) finder.castView(view, R.id.tv_md, "field 'tvMd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The search button is looked up only to attach its listener, so no field holds it and
        // `unbind` has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls every stored view so the target no longer refers to them once unbound; the click
     * listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.time_start_select = null;
        target.time_end_select = null;
        target.tvBm = null;
        target.tvTm = null;
        target.tvLb = null;
        target.tvGys = null;
        target.tvPp = null;
        target.tvMd = null;
    }
}
