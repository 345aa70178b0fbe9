/*
 * Binds ChooseFLActivity's search field and result list by id into its fields, and sends clicks on
 * the search label to the no-argument onViewClicked. unbind nulls both fields. The search label
 * gets only a listener and has no field.
 */
package com.solvavex.shouchi.ui.main.da.fl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class ChooseFLActivity$$ViewBinder<T extends ChooseFLActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etCodeCounts = (MClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'"), R.id.et_code_counts, "field 'etCodeCounts'");
        target.lvOrder = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'"), R.id.lv_order, "field 'lvOrder'");
        View view = (View) finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'");
        // The debouncing listener drops a click that comes too soon after another, so one tap
        // starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etCodeCounts = null;
        target.lvOrder = null;
    }
}
