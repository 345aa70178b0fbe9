/*
 * Binds JFFLActivity's name, phone, points balance and amount-entry views by id and routes
 * btn_sure clicks to the no-argument onViewClicked. unbind nulls the four view fields.
 */
package com.solvavex.shouchi.ui.main.cash.vip.jffl;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class JFFLActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.cash.vip.jffl.JFFLActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView stores each found view into the activity field's own declared type, so the et_
    // views land in TextView fields.
    target.etVipName = finder.castView(finder.findRequiredView(source, R.id.et_vip_name, "field 'etVipName'"), R.id.et_vip_name, "field 'etVipName'");
    target.etVipPhone = finder.castView(finder.findRequiredView(source, R.id.et_vip_phone, "field 'etVipPhone'"), R.id.et_vip_phone, "field 'etVipPhone'");
    target.tvJfye = finder.castView(finder.findRequiredView(source, R.id.tv_jfye, "field 'tvJfye'"), R.id.tv_jfye, "field 'tvJfye'");
    target.tvCzje = finder.castView(finder.findRequiredView(source, R.id.tv_czje, "field 'tvCzje'"), R.id.tv_czje, "field 'tvCzje'");
    // The confirm button is looked up only to attach a listener. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etVipName = null;
    target.etVipPhone = null;
    target.tvJfye = null;
    target.tvCzje = null;
  }
}
