/*
 * Binds the RecyclerView with id rl from the inflated layout into the activity's rl field on bind,
 * and clears that field on unbind so the activity no longer holds the view.
 */
package com.solvavex.shouchi.ui.main.cash.vip.czrz;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solvavex.shouchi.R;

public class HYCZActivity$$ViewBinder<T extends HYCZActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
        target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    }

    @Override
    public void unbind(T target) {
        target.rl = null;
    }
}
