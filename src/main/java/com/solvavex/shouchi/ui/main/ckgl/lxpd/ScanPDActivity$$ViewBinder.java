/*
 * Connects ten view fields of the activity to the views with matching ids in its layout, and sends
 * clicks on the scan and confirm views to the activity's single onViewClicked handler. bind must
 * run before any of those fields is read. unbind sets the same ten fields back to null so the
 * activity no longer holds its views.
 */
package com.solvavex.shouchi.ui.main.ckgl.lxpd;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

/**
 * Generic over the activity type, so one binder fills these fields on ScanPDActivity or on any
 * subclass of it.
 */
public class ScanPDActivity$$ViewBinder<T extends ScanPDActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's declared type. The quoted text
   * names the field in the error that is raised when the id is missing or the view has the wrong
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_tv, "field 'noTv'");
    target.noTv = finder.castView(view, R.id.no_tv, "field 'noTv'");
    view = finder.findRequiredView(source, R.id.pdr_et, "field 'pdrEt'");
    target.pdrEt = finder.castView(view, R.id.pdr_et, "field 'pdrEt'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
    target.etCodeCounts = finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    // Both click listeners filter out repeated clicks that arrive together. Both call the same
    // onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.hjh_et, "field 'hjhEt'");
    target.hjhEt = finder.castView(view, R.id.hjh_et, "field 'hjhEt'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
  }

  /**
   * Clears every field that bind set. After this, any handler still running that reads these
   * fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.noTv = null;
    target.pdrEt = null;
    target.totalTv = null;
    target.etCodeCounts = null;
    target.tvScan = null;
    target.tvOk = null;
    target.llTitle = null;
    target.list = null;
    target.hjhEt = null;
    target.spinner = null;
  }
}
