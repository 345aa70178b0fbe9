/*
 * Connects the advanced search screen's three selector labels to their fields and routes clicks on
 * them, and on the search button, to onViewClicked, which tells the four apart by view ID. Each
 * label is looked up once and used both for its field and for its listener; the button only gets a
 * listener. unbind clears the three label fields and leaves the listeners in place.
 */
package com.solvavex.shouchi.ui.main.da.spda;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class GoodsSearchActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.da.spda.GoodsSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming this field and method if tv_fl is absent
        // from the layout.
        view = finder.findRequiredView(source, R.id.tv_fl, "field 'tvFl' and method 'onViewClicked'");
        target.tvFl = (TextView) finder.castView(view, R.id.tv_fl, "field 'tvFl'");
        // Debouncing stops a double tap from opening the same picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pp, "field 'tvPp' and method 'onViewClicked'");
        target.tvPp = (TextView) finder.castView(view, R.id.tv_pp, "field 'tvPp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_gys, "field 'tvGys' and method 'onViewClicked'");
        target.tvGys = (TextView) finder.castView(view, R.id.tv_gys, "field 'tvGys'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvFl = null;
        target.tvPp = null;
        target.tvGys = null;
    }
}
