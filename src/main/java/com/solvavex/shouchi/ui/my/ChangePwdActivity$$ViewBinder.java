/*
 * Binds ChangePwdActivity's three password fields and wires the confirm view to its no-argument
 * onViewClicked. A missing id makes findRequiredView fail when the activity binds.
 */
package com.solvavex.shouchi.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

@SuppressWarnings("all")
public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ymm = finder.castView((View) finder.findRequiredView(source, R.id.ymm, "field 'ymm'"), R.id.ymm, "field 'ymm'");
    target.xmm = finder.castView((View) finder.findRequiredView(source, R.id.xmm, "field 'xmm'"), R.id.xmm, "field 'xmm'");
    target.qrxmm = finder.castView((View) finder.findRequiredView(source, R.id.qrxmm, "field 'qrxmm'"), R.id.qrxmm, "field 'qrxmm'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    // DebouncingOnClickListener filters rapid repeated clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(
        );
      }
    });
  }

  /**
   * Only the three fields are cleared. The confirm view was never stored in a field, and its
   * listener stays set.
   */
  @Override
  public void unbind(T target) {
    target.ymm = null;
    target.xmm = null;
    target.qrxmm = null;
  }
}
