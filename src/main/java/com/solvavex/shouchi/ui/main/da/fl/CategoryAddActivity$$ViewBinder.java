/*
 * Wires CategoryAddActivity's layout into its fields and click handling. bind looks up each
 * required view in the source by id, casts it to the field's type and assigns it. The cancel and
 * confirm buttons both forward clicks to the one onViewClicked, which tells them apart by view id.
 * unbind clears the same four fields.
 */
package com.solvavex.shouchi.ui.main.da.fl;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class CategoryAddActivity$$ViewBinder<T extends CategoryAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etUpnum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_upnum, "field 'etUpnum'"), R.id.et_upnum, "field 'etUpnum'");
        target.etNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_num, "field 'etNum'"), R.id.et_num, "field 'etNum'");
        target.etName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        // One lookup serves two purposes for the cancel button: it is stored in btnCancle and also
        // gets the click listener.
        View view = (View) finder.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
        target.btnCancle = (TextView) finder.castView(view, R.id.btn_cancle, "field 'btnCancle'");
        // The debouncing listener ignores a click that comes right after another, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The confirm button gets only a listener and no field, so unbind has nothing to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etUpnum = null;
        target.etNum = null;
        target.etName = null;
        target.btnCancle = null;
    }
}
