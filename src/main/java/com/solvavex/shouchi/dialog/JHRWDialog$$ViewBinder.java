/*
 * Binds JHRWDialog's view fields and click handlers to the inflated layout with ButterKnife. bind
 * looks up each id in source, casts the view to the field's type and assigns it. It also attaches
 * listeners that send three buttons to the one onViewClicked method, which tells them apart by
 * view id. unbind clears the field references, and JHRWDialog runs bind in its constructor before
 * it touches any field.
 */
package com.solvavex.shouchi.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class JHRWDialog$$ViewBinder<T extends JHRWDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the layout, naming the field in its
        // message. castView throws when the view has another type, so the layout and the field
        // types must match.
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_bm, "field 'tvBm'");
        target.tvBm = (TextView) finder.castView(view, R.id.tv_bm, "field 'tvBm'");
        view = (View) finder.findRequiredView(source, R.id.rw_num, "field 'rwNum'");
        target.rwNum = (TextView) finder.castView(view, R.id.rw_num, "field 'rwNum'");
        view = (View) finder.findRequiredView(source, R.id.sy_num, "field 'syNum'");
        target.syNum = (TextView) finder.castView(view, R.id.sy_num, "field 'syNum'");
        view = (View) finder.findRequiredView(source, R.id.kw_num, "field 'kwNum'");
        target.kwNum = (EditText) finder.castView(view, R.id.kw_num, "field 'kwNum'");
        view = (View) finder.findRequiredView(source, R.id.sj_num, "field 'sjNum'");
        target.sjNum = (EditText) finder.castView(view, R.id.sj_num, "field 'sjNum'");
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
        view = (View) finder.findRequiredView(source, R.id.unit, "field 'unit'");
        target.unit = (TextView) finder.castView(view, R.id.unit, "field 'unit'");
        view = (View) finder.findRequiredView(source, R.id.kwText, "field 'kwText'");
        target.kwText = (TextView) finder.castView(view, R.id.kwText, "field 'kwText'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so
        // a quick double tap on tv_query does not submit twice.
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_query, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvBm = null;
        target.rwNum = null;
        target.syNum = null;
        target.kwNum = null;
        target.sjNum = null;
        target.titleName = null;
        target.unit = null;
        target.kwText = null;
    }
}
