/*
 * Binds ChangeGoodsNum's three text views from the view it inflates and routes clicks on fourteen
 * keypad buttons to the single onViewClicked(View). Those buttons are b1 to b9, b0, b00, bdian,
 * btg and bconfirm. The handler tells them apart by the clicked view's id, so every listener here
 * passes the view through unchanged.
 */
package com.solvavex.shouchi.ui.main.cash.shouyin;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class ChangeGoodsNum$$ViewBinder<T extends ChangeGoodsNum> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with an error naming the field or method when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.oldnum, "field 'oldnum'");
    target.oldnum = finder.castView(view, R.id.oldnum, "field 'oldnum'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    // The local view variable is reused for each button; every button gets its own listener
    // instance bound to that button.
    view = finder.findRequiredView(source, R.id.b1, "method 'onViewClicked'");
    // Debouncing drops a click that arrives while an earlier one is still pending. This keeps a
    // fast double tap on one key from inserting a digit twice or confirming twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v rather than a fixed value is what lets the shared handler's switch pick the
        // right key.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b7, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b8, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b9, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // b0 and b00 share one branch in the handler, which appends whatever label text the pressed
    // button shows.
    view = finder.findRequiredView(source, R.id.b0, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.b00, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bdian is the decimal-point key; the handler ignores it when the text is empty or already
    // holds a point.
    view = finder.findRequiredView(source, R.id.bdian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btg deletes the last character of the entered number.
    view = finder.findRequiredView(source, R.id.btg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bconfirm is the only key that hands a value to the callback and closes the dialog.
    view = finder.findRequiredView(source, R.id.bconfirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the three text fields are cleared; the keypad listeners remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.name = null;
    target.oldnum = null;
    target.number = null;
  }
}
