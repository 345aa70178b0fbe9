/*
 * Connects BHGoodsInfoActivity's view fields to their layout views and sends clicks on the confirm
 * view to onViewClicked, matching the @Bind and @OnClick declarations in that class. bind finds
 * each id through the ButterKnife Finder, which throws if a required view is absent, then casts it
 * to the field's type. unbind clears the fields afterwards so the activity no longer holds the
 * views.
 */
package com.solvavex.shouchi.ui.main.cc;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class BHGoodsInfoActivity$$ViewBinder<T extends BHGoodsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method in the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.barcode, "field 'barcode'");
    target.barcode = finder.castView(view, R.id.barcode, "field 'barcode'");
    view = finder.findRequiredView(source, R.id.gg, "field 'gg'");
    target.gg = finder.castView(view, R.id.gg, "field 'gg'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.lsj, "field 'lsj'");
    target.lsj = finder.castView(view, R.id.lsj, "field 'lsj'");
    view = finder.findRequiredView(source, R.id.pfj, "field 'pfj'");
    target.pfj = finder.castView(view, R.id.pfj, "field 'pfj'");
    view = finder.findRequiredView(source, R.id.sl, "field 'sl'");
    target.sl = finder.castView(view, R.id.sl, "field 'sl'");
    view = finder.findRequiredView(source, R.id.dj, "field 'dj'");
    target.dj = finder.castView(view, R.id.dj, "field 'dj'");
    view = finder.findRequiredView(source, R.id.tv_money_xz, "field 'tvMoneyXz'");
    target.tvMoneyXz = finder.castView(view, R.id.tv_money_xz, "field 'tvMoneyXz'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on confirm runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the confirm view.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.barcode = null;
    target.gg = null;
    target.kc = null;
    target.lsj = null;
    target.pfj = null;
    target.sl = null;
    target.dj = null;
    target.tvMoneyXz = null;
  }
}
