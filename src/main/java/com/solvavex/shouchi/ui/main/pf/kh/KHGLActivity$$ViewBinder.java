/*
 * Wires the customer management screen's views into a KHGLActivity. bind finds the search box,
 * list and refresh layout by id and casts each into its field. It then gives both the search icon
 * and the search bar a debouncing click listener that passes the tapped view to onViewClicked,
 * which tells them apart by id. unbind nulls the three view fields.
 */
package com.solvavex.shouchi.ui.main.pf.kh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KHGLActivity$$ViewBinder<T extends KHGLActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = (MClearEditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = (View) finder.findRequiredView(source, R.id.rl, "field 'rl'");
        target.rl = (RecyclerView) finder.castView(view, R.id.rl, "field 'rl'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_search_xz, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same handler as the icon. Passing p0 along lets onViewClicked branch on which of the two
        // views was tapped.
        view = (View) finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the three fields are cleared; both click listeners stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.etSearch = null;
        target.rl = null;
        target.refreshLayout = null;
    }
}
