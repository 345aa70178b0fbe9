/*
 * Connects PDActivity's bottomrl field to the R.id.bottomrl view found in the given source, and
 * sets the field back to null on unbind.
 */
package com.solvavex.shouchi.ui.main.ckgl.lxpd;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solvavex.shouchi.R;

public class PDActivity$$ViewBinder<T extends PDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the id to be present; the string names the field for its error
    // message.
    view = finder.findRequiredView(source, R.id.bottomrl, "field 'bottomrl'");
    target.bottomrl = finder.castView(view, R.id.bottomrl, "field 'bottomrl'");
  }

  @Override public void unbind(T target) {
    target.bottomrl = null;
  }
}
