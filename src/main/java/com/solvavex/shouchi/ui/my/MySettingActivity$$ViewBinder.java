/*
 * Wires MySettingActivity's three switch fields and five clickable rows to the inflated layout.
 * bind looks up each required view by id, casts the three switches into the target's fields, and
 * gives each of the five rows a click listener that forwards the clicked view to onViewClicked,
 * where the target tells them apart by id. unbind clears only the switch fields and leaves the
 * listeners on their views.
 */
package com.solvavex.shouchi.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.solvavex.shouchi.R;

@SuppressWarnings("unchecked")
public class MySettingActivity$$ViewBinder<T extends MySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted description
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.printxp_sb, "field 'printxpSb'");
    target.printxpSb = (SwitchButton) finder.castView(view, R.id.printxp_sb, "field 'printxpSb'");
    view = finder.findRequiredView(source, R.id.zkspjf_sb, "field 'zkspjfSb'");
    target.zkspjfSb = (SwitchButton) finder.castView(view, R.id.zkspjf_sb, "field 'zkspjfSb'");
    view = finder.findRequiredView(source, R.id.lkl_sb, "field 'lklSb'");
    target.lklSb = (SwitchButton) finder.castView(view, R.id.lkl_sb, "field 'lklSb'");
    view = finder.findRequiredView(source, R.id.cyspll, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // Passing the clicked view is what lets one onViewClicked serve all five rows.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.yjfk, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.zxzh, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });

    view = finder.findRequiredView(source, R.id.yhxy, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View clicked
                              ) {
        target.onViewClicked(clicked);
      }
    });

    view = finder.findRequiredView(source, R.id.yszc, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View clicked
                              ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here, so a later access to a switch after unbind would find
    // null.
    target.printxpSb = null;
    target.zkspjfSb = null;
    target.lklSb = null;
  }
}
