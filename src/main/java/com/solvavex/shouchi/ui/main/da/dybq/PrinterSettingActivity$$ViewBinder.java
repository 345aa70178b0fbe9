/*
 * Binds PrinterSettingActivity's name TextView by id and attaches a debouncing click listener to
 * btn_ss that calls onViewClicked. A second tap that arrives before the first is handled is
 * dropped. unbind clears only the field.
 */
package com.solvavex.shouchi.ui.main.da.dybq;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class PrinterSettingActivity$$ViewBinder<T extends PrinterSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.btn_ss, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.name = null;
  }
}
