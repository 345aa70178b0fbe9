/*
 * Wires PFGoodsInfoActivity to its layout: bind looks up each required view in source, casts it to
 * the type of the matching target field and stores it. It then gives the confirm button a click
 * listener that calls the target's no-argument onViewClicked. The confirm button gets no field of
 * its own. unbind nulls every field that bind set, so the finished activity drops its view
 * references.
 */
package com.solvavex.shouchi.ui.main.pf.pfxs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class PFGoodsInfoActivity$$ViewBinder<T extends PFGoodsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the given description if the layout has no such id, so the layout
    // must provide every one of them.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.barcode, "field 'barcode'");
    target.barcode = finder.castView(view, R.id.barcode, "field 'barcode'");
    view = finder.findRequiredView(source, R.id.gg, "field 'gg'");
    target.gg = finder.castView(view, R.id.gg, "field 'gg'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.lsj, "field 'lsj'");
    target.lsj = finder.castView(view, R.id.lsj, "field 'lsj'");
    view = finder.findRequiredView(source, R.id.pfj, "field 'pfj'");
    target.pfj = finder.castView(view, R.id.pfj, "field 'pfj'");
    view = finder.findRequiredView(source, R.id.sl, "field 'sl'");
    target.sl = finder.castView(view, R.id.sl, "field 'sl'");
    view = finder.findRequiredView(source, R.id.dj, "field 'dj'");
    target.dj = finder.castView(view, R.id.dj, "field 'dj'");
    view = finder.findRequiredView(source, R.id.tv_money_xz, "field 'tvMoneyXz'");
    target.tvMoneyXz = finder.castView(view, R.id.tv_money_xz, "field 'tvMoneyXz'");
    view = finder.findRequiredView(source, R.id.unitRG, "field 'unitRG'");
    // castView casts to the field's declared type, so unitRG must be a RadioGroup in the layout
    // and tjcb a CheckBox.
    target.unitRG = finder.castView(view, R.id.unitRG, "field 'unitRG'");
    view = finder.findRequiredView(source, R.id.tjcb, "field 'tjcb'");
    target.tjcb = finder.castView(view, R.id.tjcb, "field 'tjcb'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    // The debounced listener ignores a click that arrives while a previous one is still pending,
    // so a double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.barcode = null;
    target.gg = null;
    target.kc = null;
    target.lsj = null;
    target.pfj = null;
    target.sl = null;
    target.dj = null;
    target.tvMoneyXz = null;
    target.unitRG = null;
    target.tjcb = null;
  }
}
