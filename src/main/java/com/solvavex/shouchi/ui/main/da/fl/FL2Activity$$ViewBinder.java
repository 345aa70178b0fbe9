/*
 * Binds FL2Activity's list and edit button into fields, and sends clicks on both the edit and add
 * buttons to onViewClicked(View), which picks the action by id. The add button gets only a
 * listener. unbind nulls the two fields that bind set.
 */
package com.solvavex.shouchi.ui.main.da.fl;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class FL2Activity$$ViewBinder<T extends FL2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvOrder = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'"), R.id.lv_order, "field 'lvOrder'");
        // One lookup both fills btnSure and attaches the listener, so the label set in onCreate
        // and the click act on the same view.
        View view = (View) finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = (TextView) finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
        // The debouncing listener ignores a click that follows another too closely, so a double
        // tap does not open two add forms.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.lvOrder = null;
        target.btnSure = null;
    }
}
