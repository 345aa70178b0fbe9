/*
 * Connects the views of KHGLDetailActivity's layout to the activity's fields and click handler,
 * for use by ButterKnife. bind looks up each view by resource id, casts it into the matching field
 * on the target, and for five of those fields plus the bt_search button sets a listener that
 * forwards the click to target.onViewClicked. unbind clears the nine view fields but leaves the
 * click listeners on the views.
 */
package com.solvavex.shouchi.ui.main.pf.kh;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class KHGLDetailActivity$$ViewBinder<T extends KHGLDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when the id is missing from the inflated layout, so
   * every view listed here must exist in the content layout before binding.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.fl, "field 'fl' and method 'onViewClicked'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jyfs, "field 'jyfs' and method 'onViewClicked'");
    target.jyfs = finder.castView(view, R.id.jyfs, "field 'jyfs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jsfs, "field 'jsfs' and method 'onViewClicked'");
    target.jsfs = finder.castView(view, R.id.jsfs, "field 'jsfs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.status, "field 'status' and method 'onViewClicked'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.khj, "field 'khj' and method 'onViewClicked'");
    target.khj = finder.castView(view, R.id.khj, "field 'khj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lxr, lxdh and address are plain input fields, so they get no listener and are only read
    // later when the record is saved.
    view = finder.findRequiredView(source, R.id.lxr, "field 'lxr'");
    target.lxr = finder.castView(view, R.id.lxr, "field 'lxr'");
    view = finder.findRequiredView(source, R.id.lxdh, "field 'lxdh'");
    target.lxdh = finder.castView(view, R.id.lxdh, "field 'lxdh'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // bt_search has no field on the activity, so its view is used only to attach the listener and
    // nothing is cleared for it in unbind.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls only the field references so the activity no longer holds its views; the listeners set
   * in bind stay attached to those views.
   */
  @Override
  public void unbind(T target) {
    target.name = null;
    target.fl = null;
    target.jyfs = null;
    target.jsfs = null;
    target.status = null;
    target.khj = null;
    target.lxr = null;
    target.lxdh = null;
    target.address = null;
  }
}
