/*
 * Connects PDCYSeachActivity's fields to its layout views and sends clicks to its single
 * onViewClicked handler. bind looks up each required view by id and casts it into the matching
 * field. For clickable views it also attaches a DebouncingOnClickListener that passes the view on,
 * so onViewClicked must switch on view.getId() to tell them apart. unbind later clears the same
 * eight fields.
 */
package com.solvavex.shouchi.ui.main.cc.pdcy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class PDCYSeachActivity$$ViewBinder<T extends PDCYSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener calls the final target rather than this
    // local, so reassigning it is harmless.
    View view;
    view = finder.findRequiredView(source, R.id.pdd, "field 'pdd' and method 'onViewClicked'");
    target.pdd = finder.castView(view, R.id.pdd, "field 'pdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sjfw, "field 'sjfw' and method 'onViewClicked'");
    target.sjfw = finder.castView(view, R.id.sjfw, "field 'sjfw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // goods, ccsl and ccje are text inputs that are read only when searching, so they get a field
    // but no click listener.
    view = finder.findRequiredView(source, R.id.goods, "field 'goods'");
    target.goods = finder.castView(view, R.id.goods, "field 'goods'");
    view = finder.findRequiredView(source, R.id.lb, "field 'lb' and method 'onViewClicked'");
    target.lb = finder.castView(view, R.id.lb, "field 'lb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gys, "field 'gys' and method 'onViewClicked'");
    target.gys = finder.castView(view, R.id.gys, "field 'gys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pp, "field 'pp' and method 'onViewClicked'");
    target.pp = finder.castView(view, R.id.pp, "field 'pp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ccsl, "field 'ccsl'");
    target.ccsl = finder.castView(view, R.id.ccsl, "field 'ccsl'");
    view = finder.findRequiredView(source, R.id.ccje, "field 'ccje'");
    target.ccje = finder.castView(view, R.id.ccje, "field 'ccje'");
    // The search button has no field; only its click is wired, and it lands in the bt_search
    // branch of onViewClicked.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the eight fields bound above; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.pdd = null;
    target.sjfw = null;
    target.goods = null;
    target.lb = null;
    target.gys = null;
    target.pp = null;
    target.ccsl = null;
    target.ccje = null;
  }
}
