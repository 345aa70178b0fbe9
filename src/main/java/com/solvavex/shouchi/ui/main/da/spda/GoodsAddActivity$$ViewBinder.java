/*
 * Binds the view fields of GoodsAddActivity to their layout ids and attaches click listeners for
 * ButterKnife. bind looks up each required view in source, casts it into the matching field of
 * target and, for the thirteen clickable ids, installs a debounced listener that forwards to
 * target.onViewClicked. That method then branches on the view id. unbind sets the same nineteen
 * fields back to null, so both methods must list the same fields when one is added or removed.
 */
package com.solvavex.shouchi.ui.main.da.spda;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.shouchi.R;

/**
 * Generic over T so that any subclass of GoodsAddActivity can reuse this binder, since target is
 * only used through the fields and method it inherits.
 */
public class GoodsAddActivity$$ViewBinder<T extends GoodsAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string passed to findRequiredView and castView only feeds ButterKnife's error
   * message when the id is absent from source or the view has the wrong type, so it should name
   * the field or method it serves.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until its field and
    // listener are set.
    View view;
    view = finder.findRequiredView(source, R.id.et_barcode, "field 'etBarcode'");
    target.etBarcode = finder.castView(view, R.id.et_barcode, "field 'etBarcode'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = finder.castView(view, R.id.et_unit, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.et_gg, "field 'etGg'");
    target.etGg = finder.castView(view, R.id.et_gg, "field 'etGg'");
    // Views that are both fields and click targets are looked up once, and the description names
    // both uses so a missing id reports both.
    view = finder.findRequiredView(source, R.id.tv_spfl, "field 'tvSpfl' and method 'onViewClicked'");
    target.tvSpfl = finder.castView(view, R.id.tv_spfl, "field 'tvSpfl'");
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same handler; the handler tells the buttons apart by
        // v.getId(), so each id here must also have a case there or the click does nothing.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gys, "field 'tvGys' and method 'onViewClicked'");
    target.tvGys = finder.castView(view, R.id.tv_gys, "field 'tvGys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pp, "field 'tvPp' and method 'onViewClicked'");
    target.tvPp = finder.castView(view, R.id.tv_pp, "field 'tvPp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'");
    target.tvJj = finder.castView(view, R.id.tv_jj, "field 'tvJj'");
    view = finder.findRequiredView(source, R.id.tv_lsj, "field 'tvLsj'");
    target.tvLsj = finder.castView(view, R.id.tv_lsj, "field 'tvLsj'");
    view = finder.findRequiredView(source, R.id.tv_xsfs, "field 'tvXsfs' and method 'onViewClicked'");
    target.tvXsfs = finder.castView(view, R.id.tv_xsfs, "field 'tvXsfs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zt, "field 'tvZt' and method 'onViewClicked'");
    target.tvZt = finder.castView(view, R.id.tv_zt, "field 'tvZt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kc, "field 'tvKc'");
    target.tvKc = finder.castView(view, R.id.tv_kc, "field 'tvKc'");
    // The two RecyclerViews are bound only as fields; their adapters and item clicks are set up by
    // the activity after binding.
    view = finder.findRequiredView(source, R.id.ypdmrl, "field 'ypdmrl'");
    target.ypdmrl = finder.castView(view, R.id.ypdmrl, "field 'ypdmrl'");
    view = finder.findRequiredView(source, R.id.ypdzrl, "field 'ypdzrl'");
    target.ypdzrl = finder.castView(view, R.id.ypdzrl, "field 'ypdzrl'");
    view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgfl, "field 'imgfl'");
    target.imgfl = finder.castView(view, R.id.imgfl, "field 'imgfl'");
    view = finder.findRequiredView(source, R.id.kcll, "field 'kcll'");
    target.kcll = finder.castView(view, R.id.kcll, "field 'kcll'");
    view = finder.findRequiredView(source, R.id.btnll, "field 'btnll'");
    target.btnll = finder.castView(view, R.id.btnll, "field 'btnll'");
    // The last six ids get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ypdmadd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ypdzadd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.del, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views and keep a reference to target
   * until those views are discarded.
   */
  @Override
  public void unbind(T target) {
    target.etBarcode = null;
    target.etName = null;
    target.etUnit = null;
    target.etGg = null;
    target.tvSpfl = null;
    target.tvGys = null;
    target.tvPp = null;
    target.tvJj = null;
    target.tvLsj = null;
    target.tvXsfs = null;
    target.tvZt = null;
    target.tvKc = null;
    target.ypdmrl = null;
    target.ypdzrl = null;
    target.img = null;
    target.add = null;
    target.imgfl = null;
    target.kcll = null;
    target.btnll = null;
  }
}
