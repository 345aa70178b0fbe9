/*
 * ButterKnife binder for the search activity. bind looks up eight views in the given source and
 * stores them in the activity's package-visible fields. It also routes clicks on seven of those
 * views, plus the search button, to the single onViewClicked method, which then tells them apart
 * by view id. unbind nulls the same eight fields so the activity no longer holds its views.
 */
package com.solvavex.shouchi.ui.bb.cg.cghzmd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class CGHZSeachActivity$$ViewBinder<T extends CGHZSeachActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails with an error naming the quoted field or method when the id is
     * absent from the layout, so every id here must exist in the layout that was set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
        target.time_start_select = finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
        // DebouncingOnClickListener drops a click that arrives right after another debounced
        // click, which keeps a double tap from opening a picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
        target.time_end_select = finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The goods field is an EditText used only for typed input, so it gets no click listener.
        view = finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'");
        target.tvGoods = finder.castView(view, R.id.tv_goods, "field 'tvGoods'");
        view = finder.findRequiredView(source, R.id.tv_lb, "field 'tvLb' and method 'onViewClicked'");
        target.tvLb = finder.castView(view, R.id.tv_lb, "field 'tvLb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_gys, "field 'tvGys' and method 'onViewClicked'");
        target.tvGys = finder.castView(view, R.id.tv_gys, "field 'tvGys'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pp, "field 'tvPp' and method 'onViewClicked'");
        target.tvPp = finder.castView(view, R.id.tv_pp, "field 'tvPp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_md, "field 'tvMd' and method 'onViewClicked'");
        target.tvMd = finder.castView(view, R.id.tv_md, "field 'tvMd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_djlx, "field 'tvDjlx' and method 'onViewClicked'");
        target.tvDjlx = finder.castView(view, R.id.tv_djlx, "field 'tvDjlx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The search button is looked up only to attach its listener; no field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears exactly the fields assigned in bind; listeners stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.time_start_select = null;
        target.time_end_select = null;
        target.tvGoods = null;
        target.tvLb = null;
        target.tvGys = null;
        target.tvPp = null;
        target.tvMd = null;
        target.tvDjlx = null;
    }
}
