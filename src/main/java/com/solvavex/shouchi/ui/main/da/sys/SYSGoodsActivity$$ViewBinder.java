/*
 * Connects the ten display views of the goods lookup screen to SYSGoodsActivity's fields, and
 * wires the confirm button to the no-argument onViewClicked(). bind resolves each id in the
 * inflated source and casts the view to the declared type of its field. unbind sets the same ten
 * fields to null and leaves the button's listener in place.
 */
package com.solvavex.shouchi.ui.main.da.sys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class SYSGoodsActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.da.sys.SYSGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks each view against its field's declared type. etNum, etName, etUnit and etGg
    // are TextView fields, while etBarcode is an EditText, so a layout widget that does not match
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.et_barcode, "field 'etBarcode'");
    target.etBarcode = finder.castView(view, R.id.et_barcode, "field 'etBarcode'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = finder.castView(view, R.id.et_unit, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.et_gg, "field 'etGg'");
    target.etGg = finder.castView(view, R.id.et_gg, "field 'etGg'");
    view = finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'");
    target.tvJj = finder.castView(view, R.id.tv_jj, "field 'tvJj'");
    view = finder.findRequiredView(source, R.id.tv_lsj, "field 'tvLsj'");
    target.tvLsj = finder.castView(view, R.id.tv_lsj, "field 'tvLsj'");
    view = finder.findRequiredView(source, R.id.tv_hyj, "field 'tvHyj'");
    target.tvHyj = finder.castView(view, R.id.tv_hyj, "field 'tvHyj'");
    view = finder.findRequiredView(source, R.id.tv_gys, "field 'tvGys'");
    target.tvGys = finder.castView(view, R.id.tv_gys, "field 'tvGys'");
    view = finder.findRequiredView(source, R.id.tv_kc, "field 'tvKc'");
    target.tvKc = finder.castView(view, R.id.tv_kc, "field 'tvKc'");
    // The button has no field. The handler takes no View, so the listener drops v.
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // The debouncing listener ignores a second tap made before the main thread re-enables
        // clicks, so the handler runs once.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once these are null, any callback that still touches them throws NullPointerException.
    target.etNum = null;
    target.etBarcode = null;
    target.etName = null;
    target.etUnit = null;
    target.etGg = null;
    target.tvJj = null;
    target.tvLsj = null;
    target.tvHyj = null;
    target.tvGys = null;
    target.tvKc = null;
  }
}
