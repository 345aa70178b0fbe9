/*
 * Binds DBRKGoodsInfoActivity's ten detail views to its fields and attaches the confirm button's
 * click to the no-argument onViewClicked. Every lookup is required, so bind fails if the layout
 * lacks any of these ids. unbind then clears the ten fields.
 */
package com.solvavex.shouchi.ui.main.cc.dbrk;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class DBRKGoodsInfoActivity$$ViewBinder<T extends DBRKGoodsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ten views are display or input fields only; none of them gets a click listener.
    target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.barcode = finder.castView((View) finder.findRequiredView(source, R.id.barcode, "field 'barcode'"), R.id.barcode, "field 'barcode'");
    target.gg = finder.castView((View) finder.findRequiredView(source, R.id.gg, "field 'gg'"), R.id.gg, "field 'gg'");
    target.kc = finder.castView((View) finder.findRequiredView(source, R.id.kc, "field 'kc'"), R.id.kc, "field 'kc'");
    target.lsj = finder.castView((View) finder.findRequiredView(source, R.id.lsj, "field 'lsj'"), R.id.lsj, "field 'lsj'");
    target.pfj = finder.castView((View) finder.findRequiredView(source, R.id.pfj, "field 'pfj'"), R.id.pfj, "field 'pfj'");
    target.sl = finder.castView((View) finder.findRequiredView(source, R.id.sl, "field 'sl'"), R.id.sl, "field 'sl'");
    target.dj = finder.castView((View) finder.findRequiredView(source, R.id.dj, "field 'dj'"), R.id.dj, "field 'dj'");
    target.shsl = finder.castView((View) finder.findRequiredView(source, R.id.shsl, "field 'shsl'"), R.id.shsl, "field 'shsl'");
    target.tvMoneyXz = finder.castView((View) finder.findRequiredView(source, R.id.tv_money_xz, "field 'tvMoneyXz'"), R.id.tv_money_xz, "field 'tvMoneyXz'");
    // The confirm button is bound only for its click and is kept in no field.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the ten fields only; the listener on the confirm button stays attached.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.barcode = null;
    target.gg = null;
    target.kc = null;
    target.lsj = null;
    target.pfj = null;
    target.sl = null;
    target.dj = null;
    target.shsl = null;
    target.tvMoneyXz = null;
  }
}
