/*
 * Connects the goods query screen's views to its fields and click handler when ButterKnife.bind
 * runs on the activity. bind looks up each view by ID in the source, casts it to the field's
 * declared type and assigns it. It then sets one debouncing listener on each of the three
 * clickable views, and all three forward to the single onViewClicked method, which tells them
 * apart by view ID. unbind only nulls the three view fields.
 */
package com.solvavex.shouchi.ui.main.da.spda;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsCXActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.da.spda.GoodsCXActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if this ID is absent from the inflated layout; the quoted text
        // names the member in that error message.
        view = finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
        target.etCodeCounts = (MClearEditText) finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
        view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
        target.lvOrder = (RecyclerView) finder.castView(view, R.id.lv_order, "field 'lvOrder'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'");
        // The debouncing listener drops a click that follows another in quick succession, so a
        // double tap cannot start two searches or open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners set in bind stay on the views; only the field references are cleared here.
        target.etCodeCounts = null;
        target.lvOrder = null;
        target.refreshLayout = null;
    }
}
