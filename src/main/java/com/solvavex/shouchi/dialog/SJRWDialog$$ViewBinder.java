/*
 * Connects an SJRWDialog to its inflated layout through ButterKnife. bind looks up seven views by
 * id and stores them in the dialog's fields, and it routes the cancel, query and scan views to the
 * dialog's onViewClicked. unbind clears those fields. SJRWDialog reaches this through
 * ButterKnife.bind(this, view) in its constructor, before it uses any of the fields.
 */
package com.solvavex.shouchi.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class SJRWDialog$$ViewBinder<T extends SJRWDialog> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws if the id is absent from source, so every listed view has to exist
    // in the inflated layout. The quoted strings only name the target in that error message.
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvBm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bm, "field 'tvBm'"), R.id.tv_bm, "field 'tvBm'");
    target.rwNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rw_num, "field 'rwNum'"), R.id.rw_num, "field 'rwNum'");
    target.syNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sy_num, "field 'syNum'"), R.id.sy_num, "field 'syNum'");
    target.unit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.unit, "field 'unit'"), R.id.unit, "field 'unit'");
    target.kwNum = (MClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.kw_num, "field 'kwNum'"), R.id.kw_num, "field 'kwNum'");
    target.sjNum = (MClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.sj_num, "field 'sjNum'"), R.id.sj_num, "field 'sjNum'");
    View view;
      // One onViewClicked handles all three views and tells them apart by the clicked view's id.
      // DebouncingOnClickListener drops extra clicks that arrive before it resets, so a quick
      // double tap does not run the handler twice.
      view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
      ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.tv_query, "method 'onViewClicked'");
      ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
      ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvBm = null;
    target.rwNum = null;
    target.syNum = null;
    target.unit = null;
    target.kwNum = null;
    target.sjNum = null;
  }
}
