/*
 * Wires YJFKActivity's feedback EditText and its confirm button. The button gets a debouncing
 * click listener that calls the no-argument onViewClicked, and unbind clears only the text field.
 */
package com.solvavex.shouchi.ui.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

@SuppressWarnings("unchecked")
public class YJFKActivity$$ViewBinder<T extends YJFKActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = (EditText) finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // The no-argument call matches the single-button handler, which needs no id to dispatch
        // on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.info = null;
  }
}
