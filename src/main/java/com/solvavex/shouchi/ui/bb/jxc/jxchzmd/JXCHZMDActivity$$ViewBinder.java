/*
 * Connects JXCHZMDActivity to its layout: it looks up five views by id, stores them in the
 * activity's fields, and routes taps on the search area to the activity's onViewClicked. It also
 * clears those five field references in unbind, so the activity stops holding the views once it is
 * unbound.
 */
package com.solvavex.shouchi.ui.bb.jxc.jxchzmd;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class JXCHZMDActivity$$ViewBinder<T extends JXCHZMDActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails with the quoted description if the layout has no view with this
        // id, so a missing id is reported at bind time rather than later as a null field.
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
        target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
        view = finder.findRequiredView(source, R.id.total_one, "field 'totalOne'");
        target.totalOne = finder.castView(view, R.id.total_one, "field 'totalOne'");
        view = finder.findRequiredView(source, R.id.total_two, "field 'totalTwo'");
        target.totalTwo = finder.castView(view, R.id.total_two, "field 'totalTwo'");
        view = finder.findRequiredView(source, R.id.total_three, "field 'totalThree'");
        target.totalThree = finder.castView(view, R.id.total_three, "field 'totalThree'");
        // The search area is only given a listener and is not kept in a field, which is why unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        // The debouncing listener drops further taps that arrive in quick succession, so a rapid
        // double tap starts the search screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the five fields that bind assigned, in the same order.
        target.tablayout = null;
        target.listBill = null;
        target.totalOne = null;
        target.totalTwo = null;
        target.totalThree = null;
    }
}
