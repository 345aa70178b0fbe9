/*
 * Connects SPTJGoodsInfoActivity to its layout. bind finds the seven detail text views by id,
 * assigns them to the activity's fields, and attaches a debounced listener to the confirm view
 * that calls the no-argument onViewClicked. unbind clears the seven fields; the confirm listener
 * stays on its view.
 */
package com.solvavex.shouchi.ui.main.da.sptj;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class SPTJGoodsInfoActivity$$ViewBinder<T extends SPTJGoodsInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout missing one of these ids fails on bind with a
        // message naming the field.
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.barcode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.barcode, "field 'barcode'"), R.id.barcode, "field 'barcode'");
        target.gg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gg, "field 'gg'"), R.id.gg, "field 'gg'");
        target.kc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.kc, "field 'kc'"), R.id.kc, "field 'kc'");
        target.lsj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lsj, "field 'lsj'"), R.id.lsj, "field 'lsj'");
        target.pfj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pfj, "field 'pfj'"), R.id.pfj, "field 'pfj'");
        target.dj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dj, "field 'dj'"), R.id.dj, "field 'dj'");
        ((View) finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.name = null;
        target.barcode = null;
        target.gg = null;
        target.kc = null;
        target.lsj = null;
        target.pfj = null;
        target.dj = null;
    }
}
