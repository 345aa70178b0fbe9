/*
 * Connects VipCZActivity's five view fields to views in its layout and routes clicks on btn_sure
 * to onViewClicked. Each view is looked up as required, so a layout that lacks any of these ids
 * fails at bind time instead of later with a null field. The cast target is the field's declared
 * type, so a view of another kind fails the cast here.
 */
package com.solvavex.shouchi.ui.main.cash.vip.hycz;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class VipCZActivity$$ViewBinder<T extends VipCZActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.et_vip_name, "field 'etVipName'");
        target.etVipName = finder.castView(view, R.id.et_vip_name, "field 'etVipName'");
        view = finder.findRequiredView(source, R.id.et_vip_phone, "field 'etVipPhone'");
        target.etVipPhone = finder.castView(view, R.id.et_vip_phone, "field 'etVipPhone'");
        view = finder.findRequiredView(source, R.id.tv_mzye, "field 'tvMzye'");
        target.tvMzye = finder.castView(view, R.id.tv_mzye, "field 'tvMzye'");
        view = finder.findRequiredView(source, R.id.tv_czje, "field 'tvCzje'");
        target.tvCzje = finder.castView(view, R.id.tv_czje, "field 'tvCzje'");
        view = finder.findRequiredView(source, R.id.czzs, "field 'czzs'");
        target.czzs = finder.castView(view, R.id.czzs, "field 'czzs'");
        view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        // The debouncing listener drops taps that arrive too close together, which limits repeated
        // recharge or deduction requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the five fields are cleared here; the click listener stays attached to the button view
     * itself, which still points at the activity.
     */
    @Override
    public void unbind(T target) {
        target.etVipName = null;
        target.etVipPhone = null;
        target.tvMzye = null;
        target.tvCzje = null;
        target.czzs = null;
    }
}
