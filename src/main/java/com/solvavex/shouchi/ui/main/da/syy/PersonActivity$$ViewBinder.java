/*
 * Connects a PersonActivity to its inflated layout. bind looks up the search field, the result
 * list and the search button by resource ID, stores the first two in the activity's fields, and
 * routes button taps to onViewClicked; unbind clears the two stored fields. bind must run after
 * the layout is set, which PersonActivity ensures by calling ButterKnife.bind right after
 * setContentLayout.
 */
package com.solvavex.shouchi.ui.main.da.syy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class PersonActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.da.syy.PersonActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the ID is absent, so the layout must contain et_code_counts,
        // lv_order and tv_search_xz.
        view = (View) finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
        target.etCodeCounts = (MClearEditText) finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
        view = (View) finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
        target.lvOrder = (RecyclerView) finder.castView(view, R.id.lv_order, "field 'lvOrder'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'");
        // The debouncing listener drops taps that come in quick succession, so a fast double tap
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View p0) {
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
