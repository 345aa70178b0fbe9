/*
 * Connects the GoodsInfoActivity layout to its fields. bind looks up each required view by
 * resource id, casts it to the field's type and stores it on the target. It also attaches a click
 * listener on the confirm view that forwards to onViewClicked. unbind clears the seven view fields
 * so the target stops holding the views.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class GoodsInfoActivity$$ViewBinder<T extends GoodsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted text names
    // the field in that error, so a renamed or removed id fails at bind time rather than later as
    // a null.
    view = finder.findRequiredView(source, R.id.imgView, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.imgView, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.barcode, "field 'barcode'");
    target.barcode = finder.castView(view, R.id.barcode, "field 'barcode'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.zr, "field 'zr'");
    target.zr = finder.castView(view, R.id.zr, "field 'zr'");
    view = finder.findRequiredView(source, R.id.zkl, "field 'zkl'");
    target.zkl = finder.castView(view, R.id.zkl, "field 'zkl'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    // The debouncing listener lets one tap through and ignores repeats that arrive before it is
    // re-enabled, so a double tap on confirm does not run the save logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the confirm view.
   */
  @Override public void unbind(T target) {
    target.imgView = null;
    target.name = null;
    target.barcode = null;
    target.price = null;
    target.num = null;
    target.zr = null;
    target.zkl = null;
  }
}
