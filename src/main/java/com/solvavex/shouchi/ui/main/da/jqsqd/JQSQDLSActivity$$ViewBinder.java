/*
 * Connects JQSQDLSActivity's layout to its fields. bind looks up the list, the two date fields,
 * the user name field and the search icon by id, and casts each into the matching field. It also
 * sends clicks on the date fields and the search icon to onViewClicked. unbind clears the same
 * fields so the activity no longer holds the views.
 */
package com.solvavex.shouchi.ui.main.da.jqsqd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

public class JQSQDLSActivity$$ViewBinder<T extends JQSQDLSActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.kc_list, "field 'kcList'");
    target.kcList = finder.castView(view, R.id.kc_list, "field 'kcList'");
    view = finder.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    // The debouncing listener drops a click that comes right after another one, so rapid taps
    // don't open duplicate pickers or start duplicate searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.end, "field 'end' and method 'onViewClicked'");
    target.end = finder.castView(view, R.id.end, "field 'end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_order, "field 'etOrder'");
    target.etOrder = finder.castView(view, R.id.et_order, "field 'etOrder'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind set.
    target.kcList = null;
    target.start = null;
    target.end = null;
    target.etOrder = null;
    target.ivSearch = null;
  }
}
