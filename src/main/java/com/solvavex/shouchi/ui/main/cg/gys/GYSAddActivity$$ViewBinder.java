/*
 * Binds GYSAddActivity's views from its layout. bind stores the four input fields and the two
 * selector text views in the target. It sends clicks from tv_jyfs, tv_fl, btn_cancle and btn_sure
 * through debounced listeners to the single onViewClicked(View), which switches on the clicked
 * view's id. unbind nulls the six fields, while the two buttons have no fields and keep their
 * listeners.
 */
package com.solvavex.shouchi.ui.main.cg.gys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class GYSAddActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.cg.gys.GYSAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_lxr, "field 'etLxr'");
    target.etLxr = finder.castView(view, R.id.et_lxr, "field 'etLxr'");
    view = finder.findRequiredView(source, R.id.et_lxdh, "field 'etLxdh'");
    target.etLxdh = finder.castView(view, R.id.et_lxdh, "field 'etLxdh'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    // tv_jyfs is both a field and a click source, so this one lookup feeds both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.tv_jyfs, "field 'tvJyfs' and method 'onViewClicked'");
    target.tvJyfs = finder.castView(view, R.id.tv_jyfs, "field 'tvJyfs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_fl follows the same pattern, and passing p0 through lets onViewClicked tell it apart from
    // tv_jyfs by id.
    view = finder.findRequiredView(source, R.id.tv_fl, "field 'tvFl' and method 'onViewClicked'");
    target.tvFl = finder.castView(view, R.id.tv_fl, "field 'tvFl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The buttons are looked up only to attach listeners, which is why unbind has no field to
    // clear for them.
    view = finder.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the other listeners, this one is debounced, so a repeat tap that lands while it is
    // disabled is dropped rather than calling save a second time.
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etLxr = null;
    target.etLxdh = null;
    target.etAddress = null;
    target.tvJyfs = null;
    target.tvFl = null;
  }
}
