/*
 * ButterKnife binder for InputJHNumberDialog. bind finds rl and stores it in the target, and wires
 * tv_cancel and tv_query to target.onViewClicked. findRequiredView throws, naming the field or
 * method given in its string, when a view is absent. unbind clears rl.
 */
package com.solvavex.shouchi.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class InputJHNumberDialog$$ViewBinder<T extends InputJHNumberDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
        target.rl = finder.castView(view, R.id.rl, "field 'rl'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores clicks that follow too quickly after one it already
        // handled, so a double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_query, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the reference that bind set.
     */
    @Override
    public void unbind(T target) {
        target.rl = null;
    }
}
