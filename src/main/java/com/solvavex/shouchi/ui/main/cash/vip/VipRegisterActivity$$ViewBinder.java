/*
 * Connects VipRegisterActivity's view fields to the inflated layout by resource id and sends
 * clicks on the birth, sex, category, confirm and cancel views to the activity's one onViewClicked
 * handler. bind must run before the activity reads these fields, and unbind nulls the same eleven
 * fields so the activity stops holding the views.
 */
package com.solvavex.shouchi.ui.main.cash.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;
import com.solvavex.shouchi.R;

public class VipRegisterActivity$$ViewBinder<T extends VipRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string in each lookup is what ButterKnife reports when an id is missing or the
   * view has the wrong type, so a mismatch between the layout and these fields fails here at bind
   * time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etVipName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_vip_name, "field 'etVipName'"), R.id.et_vip_name, "field 'etVipName'");
    target.etVipPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_vip_phone, "field 'etVipPhone'"), R.id.et_vip_phone, "field 'etVipPhone'");
    // A view that is both a field and a click target is looked up once into the local view, cast
    // into its field, then given a listener; sex, category and confirm repeat this pattern.
    view = (View) finder.findRequiredView(source, R.id.tv_vip_birth, "field 'tvVipBirth' and method 'onViewClicked'");
    target.tvVipBirth = (TextView) finder.castView(view, R.id.tv_vip_birth, "field 'tvVipBirth'");
    // DebouncingOnClickListener ignores clicks that come right after a handled one, which keeps a
    // quick double tap from running the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_vip_sex, "field 'tvVipSex' and method 'onViewClicked'");
    target.tvVipSex = (TextView) finder.castView(view, R.id.tv_vip_sex, "field 'tvVipSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvVipEmail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_email, "field 'tvVipEmail'"), R.id.tv_vip_email, "field 'tvVipEmail'");
    target.tvVipAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_address, "field 'tvVipAddress'"), R.id.tv_vip_address, "field 'tvVipAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip_cat, "field 'tvVipCat' and method 'onViewClicked'");
    target.tvVipCat = (TextView) finder.castView(view, R.id.tv_vip_cat, "field 'tvVipCat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvVipSfz = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_sfz, "field 'tvVipSfz'"), R.id.tv_vip_sfz, "field 'tvVipSfz'");
    target.tvVipPass = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_pass, "field 'tvVipPass'"), R.id.tv_vip_pass, "field 'tvVipPass'");
    target.sbMsg = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.sb_msg, "field 'sbMsg'"), R.id.sb_msg, "field 'sbMsg'");
    view = (View) finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = (TextView) finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Cancel gets only a listener and no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the fields bind assigned; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.etVipName = null;
    target.etVipPhone = null;
    target.tvVipBirth = null;
    target.tvVipSex = null;
    target.tvVipEmail = null;
    target.tvVipAddress = null;
    target.tvVipCat = null;
    target.tvVipSfz = null;
    target.tvVipPass = null;
    target.sbMsg = null;
    target.btnSure = null;
  }
}
