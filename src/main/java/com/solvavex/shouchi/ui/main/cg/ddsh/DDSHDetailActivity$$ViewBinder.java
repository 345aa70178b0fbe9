/*
 * Binds fourteen view fields of DDSHDetailActivity from a layout by ID: the order header text
 * views, the goods list, the expandLayout panel and the four total text views. It also sends
 * clicks on the save_xz view to onViewClicked, and unbind clears the same fourteen fields.
 */
package com.solvavex.shouchi.ui.main.cg.ddsh;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solvavex.shouchi.R;

public class DDSHDetailActivity$$ViewBinder<T extends DDSHDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each bound view is looked up as required, so a layout lacking any of these IDs fails at
        // bind time with the quoted field name.
        view = finder.findRequiredView(source, R.id.billno_xz, "field 'billnoXz'");
        target.billnoXz = finder.castView(view, R.id.billno_xz, "field 'billnoXz'");
        view = finder.findRequiredView(source, R.id.time_select, "field 'timeSelect'");
        target.timeSelect = finder.castView(view, R.id.time_select, "field 'timeSelect'");
        view = finder.findRequiredView(source, R.id.tv_ddlx, "field 'tvDdlx'");
        target.tvDdlx = finder.castView(view, R.id.tv_ddlx, "field 'tvDdlx'");
        view = finder.findRequiredView(source, R.id.tv_yxrq, "field 'tvYxrq'");
        target.tvYxrq = finder.castView(view, R.id.tv_yxrq, "field 'tvYxrq'");
        view = finder.findRequiredView(source, R.id.cgmd_xz, "field 'cgmdXz'");
        target.cgmdXz = finder.castView(view, R.id.cgmd_xz, "field 'cgmdXz'");
        view = finder.findRequiredView(source, R.id.gys_xz, "field 'gysXz'");
        target.gysXz = finder.castView(view, R.id.gys_xz, "field 'gysXz'");
        view = finder.findRequiredView(source, R.id.cgy_xz, "field 'cgyXz'");
        target.cgyXz = finder.castView(view, R.id.cgy_xz, "field 'cgyXz'");
        view = finder.findRequiredView(source, R.id.beizhu_xz, "field 'beizhuXz'");
        target.beizhuXz = finder.castView(view, R.id.beizhu_xz, "field 'beizhuXz'");
        // The cast follows the target field's type, so lv_goods_cgsh must be a SwipeMenuListView
        // in the layout.
        view = finder.findRequiredView(source, R.id.lv_goods_cgsh, "field 'lvGoodsCgsh'");
        target.lvGoodsCgsh = finder.castView(view, R.id.lv_goods_cgsh, "field 'lvGoodsCgsh'");
        // expandLayout must be a RelativeLayout; the activity hides it whenever a goods row is
        // tapped.
        view = finder.findRequiredView(source, R.id.expandLayout, "field 'expandLayout'");
        target.expandLayout = finder.castView(view, R.id.expandLayout, "field 'expandLayout'");
        view = finder.findRequiredView(source, R.id.tv_dhje, "field 'tvDhje'");
        target.tvDhje = finder.castView(view, R.id.tv_dhje, "field 'tvDhje'");
        view = finder.findRequiredView(source, R.id.tv_dhsl, "field 'tvDhsl'");
        target.tvDhsl = finder.castView(view, R.id.tv_dhsl, "field 'tvDhsl'");
        // These four text views show the summed order amount, ordered quantity, remaining quantity
        // and current receipt quantity that the activity computes.
        view = finder.findRequiredView(source, R.id.tv_sysl, "field 'tvSysl'");
        target.tvSysl = finder.castView(view, R.id.tv_sysl, "field 'tvSysl'");
        view = finder.findRequiredView(source, R.id.tv_bcsl, "field 'tvBcsl'");
        target.tvBcsl = finder.castView(view, R.id.tv_bcsl, "field 'tvBcsl'");
        // save_xz is not kept in a field; it only gets a debouncing click listener that calls
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.save_xz, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is nulled here; the save_xz listener is not removed.
        target.billnoXz = null;
        target.timeSelect = null;
        target.tvDdlx = null;
        target.tvYxrq = null;
        target.cgmdXz = null;
        target.gysXz = null;
        target.cgyXz = null;
        target.beizhuXz = null;
        target.lvGoodsCgsh = null;
        target.expandLayout = null;
        target.tvDhje = null;
        target.tvDhsl = null;
        target.tvSysl = null;
        target.tvBcsl = null;
    }
}
