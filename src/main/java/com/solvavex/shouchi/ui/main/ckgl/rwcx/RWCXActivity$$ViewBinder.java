/*
 * Binds the RWCXActivity layout's views into the activity's fields and wires its click handlers.
 * bind looks up each required view by id, casts it and stores it on the target. Clicks on jh_num,
 * sj_num and ll_search all go through debouncing listeners to the single target.onViewClicked.
 * unbind clears the six stored fields.
 */
package com.solvavex.shouchi.ui.main.ckgl.rwcx;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class RWCXActivity$$ViewBinder<T extends RWCXActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if the id is absent, so every listed id must
   * exist in the layout. The shared view variable is reassigned before each listener is attached,
   * so each listener goes on the view just looked up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.jh_num, "field 'jhNum' and method 'onViewClicked'");
    target.jhNum = finder.castView(view, R.id.jh_num, "field 'jhNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sj_num, "field 'sjNum' and method 'onViewClicked'");
    target.sjNum = finder.castView(view, R.id.sj_num, "field 'sjNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.leftTitle, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.leftTitle, "field 'leftTitle'");
    view = finder.findRequiredView(source, R.id.rightTitle, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.rightTitle, "field 'rightTitle'");
    // ll_search is bound only for its click and has no field, which is why unbind does not clear
    // it.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tablayout = null;
    target.jhNum = null;
    target.sjNum = null;
    target.rl = null;
    target.leftTitle = null;
    target.rightTitle = null;
  }
}
