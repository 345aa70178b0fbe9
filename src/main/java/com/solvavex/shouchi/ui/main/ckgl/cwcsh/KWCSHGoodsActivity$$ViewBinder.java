/*
 * Connects the KWCSHGoodsActivity layout to the activity. bind finds the four search inputs spbm,
 * sptm, pym and mc and the rl list by id and assigns them to the target. It also routes clicks on
 * bt_search to the no-argument onViewClicked. unbind nulls those five view references, but the
 * click listener stays on the button.
 */
package com.solvavex.shouchi.ui.main.ckgl.cwcsh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class KWCSHGoodsActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.ckgl.cwcsh.KWCSHGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spbm, "field 'spbm'");
    target.spbm = finder.castView(view, R.id.spbm, "field 'spbm'");
    view = finder.findRequiredView(source, R.id.sptm, "field 'sptm'");
    target.sptm = finder.castView(view, R.id.sptm, "field 'sptm'");
    view = finder.findRequiredView(source, R.id.pym, "field 'pym'");
    target.pym = finder.castView(view, R.id.pym, "field 'pym'");
    view = finder.findRequiredView(source, R.id.mc, "field 'mc'");
    target.mc = finder.castView(view, R.id.mc, "field 'mc'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps on
    // search start only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.spbm = null;
    target.sptm = null;
    target.pym = null;
    target.mc = null;
    target.rl = null;
  }
}
