/*
 * ButterKnife binder for KWCSHDialog. bind resolves six widgets of the dialog layout by id, casts
 * each to its field's type and stores it on the dialog. It then sends clicks on the cancel and
 * confirm views to onViewClicked. unbind nulls those six fields only and leaves the listeners in
 * place. It runs from ButterKnife.bind in the dialog's constructor.
 */
package com.solvavex.shouchi.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class KWCSHDialog$$ViewBinder<T extends KWCSHDialog>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. scrq and bzrq are
    // MClearEditText fields here, so their layout views must be of that type too.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_bm, "field 'tvBm'");
    target.tvBm = finder.castView(view, R.id.tv_bm, "field 'tvBm'");
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = finder.castView(view, R.id.unit, "field 'unit'");
    view = finder.findRequiredView(source, R.id.sjsl, "field 'sjsl'");
    target.sjsl = finder.castView(view, R.id.sjsl, "field 'sjsl'");
    view = finder.findRequiredView(source, R.id.scrq, "field 'scrq'");
    target.scrq = finder.castView(view, R.id.scrq, "field 'scrq'");
    view = finder.findRequiredView(source, R.id.bzrq, "field 'bzrq'");
    target.bzrq = finder.castView(view, R.id.bzrq, "field 'bzrq'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // Rapid repeated clicks are ignored, and both buttons reach the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_query, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvBm = null;
    target.unit = null;
    target.sjsl = null;
    target.scrq = null;
    target.bzrq = null;
  }
}
