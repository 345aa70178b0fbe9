/*
 * Binds MyFragment's six info TextViews and the newbb label. It routes taps on four views to the
 * one onViewClicked(View) handler, which tells them apart by the clicked view's id.
 * findRequiredView fails if any id is missing from the inflated layout, and castView converts each
 * view to its field's type.
 */
package com.solvavex.shouchi.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

@SuppressWarnings("all")
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvQyh = finder.castView((View) finder.findRequiredView(source, R.id.tv_qyh, "field 'tvQyh'"), R.id.tv_qyh, "field 'tvQyh'");
    target.tvXm = finder.castView((View) finder.findRequiredView(source, R.id.tv_xm, "field 'tvXm'"), R.id.tv_xm, "field 'tvXm'");
    target.tvDqzh = finder.castView((View) finder.findRequiredView(source, R.id.tv_dqzh, "field 'tvDqzh'"), R.id.tv_dqzh, "field 'tvDqzh'");
    target.tvGzdp = finder.castView((View) finder.findRequiredView(source, R.id.tv_gzdp, "field 'tvGzdp'"), R.id.tv_gzdp, "field 'tvGzdp'");
    target.tvSbh = finder.castView((View) finder.findRequiredView(source, R.id.tv_sbh, "field 'tvSbh'"), R.id.tv_sbh, "field 'tvSbh'");
    target.tvVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    View view;
    // newbb is both stored in a field and made clickable, so one lookup serves both purposes.
    view = (View) finder.findRequiredView(source, R.id.newbb, "field 'newbb' and method 'onViewClicked'");
    target.newbb = finder.castView(view, R.id.newbb, "field 'newbb'");
    // Each listener passes the clicked view along, so the shared handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(
          clickedView
        );
      }
    });
    // tv_btn, setting and ll_pwd are only made clickable. They are not kept in fields, and their
    // listeners outlive unbind.
    view = (View) finder.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(
          clickedView
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(
          clickedView
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(
          clickedView
        );
      }
    });
  }

  /**
   * Clears only the seven stored views. The listeners on all four clickable views stay attached.
   */
  @Override
  public void unbind(T target) {
    target.tvQyh = null;
    target.tvXm = null;
    target.tvDqzh = null;
    target.tvGzdp = null;
    target.tvSbh = null;
    target.tvVersion = null;
    target.newbb = null;
  }
}
