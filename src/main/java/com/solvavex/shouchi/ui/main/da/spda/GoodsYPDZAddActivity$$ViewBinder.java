/*
 * Wires the add-form activity to its layout. Five EditText fields are looked up by id and assigned
 * to the target, and the scan, cancel and confirm views each get a click listener that forwards to
 * the target's single onViewClicked method. bind must run before the activity reads those fields,
 * and unbind clears them afterwards.
 */
package com.solvavex.shouchi.ui.main.da.spda;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class GoodsYPDZAddActivity$$ViewBinder<T extends GoodsYPDZAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the inflated layout, and castView fails
    // when the view is not an EditText; the quoted text names the field in that error.
    target.etBarcode = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.et_barcode, "field 'etBarcode'"), R.id.et_barcode, "field 'etBarcode'");
    target.etUnit = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'"), R.id.et_unit, "field 'etUnit'");
    target.etHl = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.et_hl, "field 'etHl'"), R.id.et_hl, "field 'etHl'");
    target.tvJj = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'"), R.id.tv_jj, "field 'tvJj'");
    target.tvLsj = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.tv_lsj, "field 'tvLsj'"), R.id.tv_lsj, "field 'tvLsj'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.etBarcode = null;
    target.etUnit = null;
    target.etHl = null;
    target.tvJj = null;
    target.tvLsj = null;
  }
}
