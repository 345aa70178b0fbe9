/*
 * Binds the activity's tabHost field to the R.id.tabHost view and clears it on unbind.
 * findRequiredView fails when the layout lacks that id.
 */
package com.solvavex.shouchi.ui.main;

import android.view.View;

import androidx.fragment.app.FragmentTabHost;

import butterknife.ButterKnife;

import com.solvavex.shouchi.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tabHost, "field 'tabHost'");
  }

  @Override public void unbind(T target) {
    target.tabHost = null;
  }
}
