/*
 * Connects the activity's views to its fields and click handler through ButterKnife's Finder. bind
 * looks up each view by resource ID in the source and casts it into the matching field of the
 * target. It also attaches click listeners that all call the target's single onViewClicked method,
 * which then switches on the view ID. unbind clears the view fields afterwards so the target stops
 * holding them.
 */
package com.solvavex.shouchi.ui.main.da.dybq;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class PrintBQActivity$$ViewBinder<T extends PrintBQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; findRequiredView throws when an ID is missing from the
    // source, so every ID listed here must exist in the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.sale_et, "field 'saleEt'");
    target.saleEt = finder.castView(view, R.id.sale_et, "field 'saleEt'");
    view = finder.findRequiredView(source, R.id.nameTV, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.nameTV, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.cdTV, "");
    target.cdTV = finder.castView(view, R.id.cdTV, "");
    view = finder.findRequiredView(source, R.id.ggTV, "");
    target.ggTV = finder.castView(view, R.id.ggTV, "");
    view = finder.findRequiredView(source, R.id.barcodeTV, "field 'barcodeTV'");
    target.barcodeTV = finder.castView(view, R.id.barcodeTV, "field 'barcodeTV'");
    view = finder.findRequiredView(source, R.id.zdjTV, "");
    target.zdjTV = finder.castView(view, R.id.zdjTV, "");
    view = finder.findRequiredView(source, R.id.priceTV, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.priceTV, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.checkbox2, "field 'checkbox2'");
    target.checkbox2 = finder.castView(view, R.id.checkbox2, "field 'checkbox2'");
    // btn_print both fills a field and gets a listener, so its description names the field and the
    // method; the listener is attached to the same view reference that was cast into the field.
    view = finder.findRequiredView(source, R.id.btn_print, "field 'btn_print' and method 'onViewClicked'");
    target.btn_print = finder.castView(view, R.id.btn_print, "field 'btn_print'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap does not start two prints or two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The scan, choose, list and delete-all views get only listeners and no fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_choosegod, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.yxsp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delall, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the twelve view fields are set to null here; the click listeners stay attached to their
    // views.
    target.saleEt = null;
    target.nameTV = null;
    target.number = null;
    target.cdTV = null;
    target.ggTV = null;
    target.barcodeTV = null;
    target.zdjTV = null;
    target.priceTV = null;
    target.ll = null;
    target.checkbox = null;
    target.checkbox2 = null;
    target.btn_print = null;
  }
}
