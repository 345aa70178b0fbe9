/*
 * Connects the views of a YLRWActivity layout to the activity's fields and click handler. bind
 * looks up each view by id, casts it to the field's type and stores it, and unbind clears those
 * fields again. The jh_num, sj_num and ll_search views all send clicks to onViewClicked, which
 * tells them apart by view id.
 */
package com.solvavex.shouchi.ui.main.ckgl.ylrw;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class YLRWActivity$$ViewBinder<T extends YLRWActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the source,
    // so every view listed here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = (View) finder.findRequiredView(source, R.id.jh_num, "field 'jhNum' and method 'onViewClicked'");
    target.jhNum = (TextView) finder.castView(view, R.id.jh_num, "field 'jhNum'");
    // The debouncing listener suppresses rapid repeat clicks before passing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sj_num, "field 'sjNum' and method 'onViewClicked'");
    target.sjNum = (TextView) finder.castView(view, R.id.sj_num, "field 'sjNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = (RecyclerView) finder.castView(view, R.id.rl, "field 'rl'");
    view = (View) finder.findRequiredView(source, R.id.leftTitle, "field 'leftTitle'");
    target.leftTitle = (TextView) finder.castView(view, R.id.leftTitle, "field 'leftTitle'");
    view = (View) finder.findRequiredView(source, R.id.rightTitle, "field 'rightTitle'");
    target.rightTitle = (TextView) finder.castView(view, R.id.rightTitle, "field 'rightTitle'");
    // ll_search gets a click handler but no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay on the views
   * themselves.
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
