/*
 * Connects SPTJAddGoodsActivity to its layout. bind looks up the search box, the category
 * RecyclerView, the goods ListView and the count label by id and stores them in the activity's
 * fields. It then routes clicks on the search, selected-list and settle views to the single
 * onViewClicked(View) handler, which tells them apart by view id. unbind clears the four fields
 * but leaves the click listeners on their views.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class SPTJAddGoodsActivity$$ViewBinder<T extends SPTJAddGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails with an error naming the field when the id is missing from
        // the inflated layout, so an id renamed in the layout must be renamed here too.
        target.etCodeCounts = (MClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'"), R.id.et_code_counts, "field 'etCodeCounts'");
        target.leftListview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.left_listview, "field 'leftListview'"), R.id.left_listview, "field 'leftListview'");
        target.pinnedListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.pinnedListView, "field 'pinnedListView'"), R.id.pinnedListView, "field 'pinnedListView'");
        target.tvPx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_px, "field 'tvPx'"), R.id.tv_px, "field 'tvPx'");
        ((View) finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.retain, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.settle, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etCodeCounts = null;
        target.leftListview = null;
        target.pinnedListView = null;
        target.tvPx = null;
    }
}
