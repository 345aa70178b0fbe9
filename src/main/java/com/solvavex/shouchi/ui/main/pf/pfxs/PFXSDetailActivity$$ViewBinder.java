/*
 * Binds PFXSDetailActivity's view fields to their layout views and sends their clicks to its one
 * onViewClicked handler. bind looks up each id in source through the Finder, which throws if the
 * id is not found and uses the quoted description in the error message. It then casts the view to
 * the field's declared type. For clickable ids it attaches a debouncing listener that passes the
 * tapped view on. Three ids (tv_scan, tv_ok, ll_serach) get a listener but no field. unbind nulls
 * the sixteen fields that bind filled and leaves the listeners on the views.
 */
package com.solvavex.shouchi.ui.main.pf.pfxs;

import android.view.View;

import butterknife.ButterKnife;

import com.solvavex.shouchi.R;

/**
 * The type parameter lets the same binder serve any subclass of the activity, since it only
 * touches fields and the method declared there.
 */
public class PFXSDetailActivity$$ViewBinder<T extends PFXSDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * All lookups share the one local view. Each id's cast and listener must therefore run right
     * after that id's lookup and before view is reassigned to the next id.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.billno_xz, "field 'billnoXz'");
        target.billnoXz = finder.castView(view, R.id.billno_xz, "field 'billnoXz'");
        view = finder.findRequiredView(source, R.id.time_select, "field 'timeSelect' and method 'onViewClicked'");
        target.timeSelect = finder.castView(view, R.id.time_select, "field 'timeSelect'");
        // ButterKnife's debouncing listener drops a second click that arrives while the first is
        // still being handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // The tapped view is passed through unchanged, so onViewClicked can tell which
                // control fired by switching on its id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cgmd_xz, "field 'cgmdXz' and method 'onViewClicked'");
        target.cgmdXz = finder.castView(view, R.id.cgmd_xz, "field 'cgmdXz'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gys_xz, "field 'gysXz' and method 'onViewClicked'");
        target.gysXz = finder.castView(view, R.id.gys_xz, "field 'gysXz'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cgy_xz, "field 'cgyXz' and method 'onViewClicked'");
        target.cgyXz = finder.castView(view, R.id.cgy_xz, "field 'cgyXz'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.beizhu_xz, "field 'beizhuXz'");
        target.beizhuXz = finder.castView(view, R.id.beizhu_xz, "field 'beizhuXz'");
        view = finder.findRequiredView(source, R.id.expandLayout, "field 'expandLayout'");
        target.expandLayout = finder.castView(view, R.id.expandLayout, "field 'expandLayout'");
        view = finder.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onViewClicked'");
        target.tvExpand = finder.castView(view, R.id.tv_expand, "field 'tvExpand'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
        target.etCodeCounts = finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
        view = finder.findRequiredView(source, R.id.lv_goods_cgsh, "field 'lvGoodsCgsh'");
        target.lvGoodsCgsh = finder.castView(view, R.id.lv_goods_cgsh, "field 'lvGoodsCgsh'");
        view = finder.findRequiredView(source, R.id.sh_xz, "field 'shXz' and method 'onViewClicked'");
        target.shXz = finder.castView(view, R.id.sh_xz, "field 'shXz'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.save_xz, "field 'saveXz' and method 'onViewClicked'");
        target.saveXz = finder.castView(view, R.id.save_xz, "field 'saveXz'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
        target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
        view = finder.findRequiredView(source, R.id.what_money, "field 'whatMoney'");
        target.whatMoney = finder.castView(view, R.id.what_money, "field 'whatMoney'");
        view = finder.findRequiredView(source, R.id.tv_px, "field 'tvPx'");
        target.tvPx = finder.castView(view, R.id.tv_px, "field 'tvPx'");
        view = finder.findRequiredView(source, R.id.tv_sl, "field 'tvSl'");
        target.tvSl = finder.castView(view, R.id.tv_sl, "field 'tvSl'");
        // This id and the two after it are bound only for clicks; the activity keeps no field for
        // them.
        view = finder.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_serach, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the field references. A later bind must run before the activity touches these
     * fields again, or they are null.
     */
    @Override public void unbind(T target) {
        target.billnoXz = null;
        target.timeSelect = null;
        target.cgmdXz = null;
        target.gysXz = null;
        target.cgyXz = null;
        target.beizhuXz = null;
        target.expandLayout = null;
        target.tvExpand = null;
        target.etCodeCounts = null;
        target.lvGoodsCgsh = null;
        target.shXz = null;
        target.saveXz = null;
        target.ll_title = null;
        target.whatMoney = null;
        target.tvPx = null;
        target.tvSl = null;
    }
}
