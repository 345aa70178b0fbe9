/*
 * Connects DLRWActivity's fields and click handling to the views of its layout. bind finds each
 * required view by id in source, casts it into the matching field on target, and gives jh_num,
 * sj_num and ll_search a debouncing click listener that forwards to target.onViewClicked. unbind
 * clears the four view fields so the activity stops referring to those views.
 */
package com.solvavex.shouchi.ui.main.ckgl.dlrw;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.shouchi.R;

public class DLRWActivity$$ViewBinder<T extends com.solvavex.shouchi.ui.main.ckgl.dlrw.DLRWActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    // The description names both the field and the method, so an error about a missing view lists
    // every binding that depends on this id.
    view = finder.findRequiredView(source, R.id.jh_num, "field 'jhNum' and method 'onViewClicked'");
    target.jhNum = finder.castView(view, R.id.jh_num, "field 'jhNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sj_num, "field 'sjNum' and method 'onViewClicked'");
    target.sjNum = finder.castView(view, R.id.sj_num, "field 'sjNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    // The view with id rl is stored in the recyclerView field, not in a field named rl.
    target.recyclerView = finder.castView(view, R.id.rl, "field 'rl'");
    // ll_search only gets a listener and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.jhNum = null;
    target.sjNum = null;
    target.recyclerView = null;
  }
}
