/*
 * Wires the customer lookup screen's views into a KHCXActivity. bind finds the search box, list
 * and refresh layout by id, casts each into its field, and sends taps on the search icon to
 * onViewClicked through a debouncing click listener. unbind nulls the three view fields.
 */
package com.solvavex.shouchi.ui.main.pf.kh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KHCXActivity$$ViewBinder<T extends KHCXActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = (MClearEditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = (View) finder.findRequiredView(source, R.id.rl, "field 'rl'");
        target.rl = (RecyclerView) finder.castView(view, R.id.rl, "field 'rl'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // The search icon has no field, only a click handler, so unbind has nothing to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.iv_search_xz, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the fields are cleared; the icon's click listener stays on its view.
     */
    @Override
    public void unbind(T target) {
        target.etSearch = null;
        target.rl = null;
        target.refreshLayout = null;
    }
}
