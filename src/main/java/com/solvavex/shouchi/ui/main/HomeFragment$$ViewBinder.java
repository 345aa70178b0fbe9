/*
 * Binds HomeFragment's title text view and recycler view to the views with ids title_name and rl,
 * and sends taps on the sync view to onViewClicked through a debouncing listener. Unbinding clears
 * only the two view fields.
 */
package com.solvavex.shouchi.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description when the id is absent, so a layout without
    // one of these views stops binding here.
    target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name,
        "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rl,
        "field 'recyclerView'"), R.id.rl, "field 'recyclerView'");
    ((View) finder.findRequiredView(source, R.id.iv_sync, "method 'onViewClicked'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleName = null;
    target.recyclerView = null;
  }
}
