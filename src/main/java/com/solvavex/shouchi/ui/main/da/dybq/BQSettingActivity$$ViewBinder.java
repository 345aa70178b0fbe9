/*
 * Connects BQSettingActivity's twenty-one bound fields to their views. ButterKnife.bind(this) in
 * the activity finds this class and calls bind, with the activity as the view source. unbind
 * clears the same fields. A new @Bind field in the activity needs a matching lookup here and a
 * matching null assignment in unbind, or it stays null or is never released.
 */
package com.solvavex.shouchi.ui.main.da.dybq;

import android.view.View;

import butterknife.ButterKnife;

import com.solvavex.shouchi.R;

public class BQSettingActivity$$ViewBinder<T extends BQSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks the view up by id and then casts it to the field's declared type.
    // findRequiredView fails with an error that names the quoted field when the inflated layout
    // has no view with that id. Every id listed here must therefore exist in the layout the
    // activity sets.
    view = finder.findRequiredView(source, R.id.bqz_w, "field 'bqzW'");
    target.bqzW = finder.castView(view, R.id.bqz_w, "field 'bqzW'");
    view = finder.findRequiredView(source, R.id.bqz_h, "field 'bqzH'");
    target.bqzH = finder.castView(view, R.id.bqz_h, "field 'bqzH'");
    view = finder.findRequiredView(source, R.id.bqname_x, "field 'bqnameX'");
    target.bqnameX = finder.castView(view, R.id.bqname_x, "field 'bqnameX'");
    view = finder.findRequiredView(source, R.id.bqname_y, "field 'bqnameY'");
    target.bqnameY = finder.castView(view, R.id.bqname_y, "field 'bqnameY'");
    view = finder.findRequiredView(source, R.id.bqprice_x, "field 'bqpriceX'");
    target.bqpriceX = finder.castView(view, R.id.bqprice_x, "field 'bqpriceX'");
    view = finder.findRequiredView(source, R.id.bqprice_y, "field 'bqpriceY'");
    target.bqpriceY = finder.castView(view, R.id.bqprice_y, "field 'bqpriceY'");
    view = finder.findRequiredView(source, R.id.bqbarcode_x, "field 'bqbarcodeX'");
    target.bqbarcodeX = finder.castView(view, R.id.bqbarcode_x, "field 'bqbarcodeX'");
    view = finder.findRequiredView(source, R.id.bqbarcode_y, "field 'bqbarcodeY'");
    target.bqbarcodeY = finder.castView(view, R.id.bqbarcode_y, "field 'bqbarcodeY'");
    view = finder.findRequiredView(source, R.id.bqbarcode_h, "field 'bqbarcodeH'");
    target.bqbarcodeH = finder.castView(view, R.id.bqbarcode_h, "field 'bqbarcodeH'");
    view = finder.findRequiredView(source, R.id.bqname_f, "field 'bqnameF'");
    target.bqnameF = finder.castView(view, R.id.bqname_f, "field 'bqnameF'");
    view = finder.findRequiredView(source, R.id.bqprice_f, "field 'bqpriceF'");
    target.bqpriceF = finder.castView(view, R.id.bqprice_f, "field 'bqpriceF'");
    // The cd, gg and price lookups run in a different order from the field declarations in the
    // activity. That is harmless, because each lookup stands alone and writes only its own field.
    view = finder.findRequiredView(source, R.id.cd_x, "field 'cdX'");
    target.cdX = finder.castView(view, R.id.cd_x, "field 'cdX'");
    view = finder.findRequiredView(source, R.id.cd_y, "field 'cdY'");
    target.cdY = finder.castView(view, R.id.cd_y, "field 'cdY'");
    view = finder.findRequiredView(source, R.id.cd_h, "field 'cdH'");
    target.cdH = finder.castView(view, R.id.cd_h, "field 'cdH'");
    view = finder.findRequiredView(source, R.id.gg_x, "field 'ggX'");
    target.ggX = finder.castView(view, R.id.gg_x, "field 'ggX'");
    view = finder.findRequiredView(source, R.id.gg_y, "field 'ggY'");
    target.ggY = finder.castView(view, R.id.gg_y, "field 'ggY'");
    view = finder.findRequiredView(source, R.id.gg_h, "field 'ggH'");
    target.ggH = finder.castView(view, R.id.gg_h, "field 'ggH'");
    view = finder.findRequiredView(source, R.id.price_x, "field 'priceX'");
    target.priceX = finder.castView(view, R.id.price_x, "field 'priceX'");
    view = finder.findRequiredView(source, R.id.price_y, "field 'priceY'");
    target.priceY = finder.castView(view, R.id.price_y, "field 'priceY'");
    view = finder.findRequiredView(source, R.id.price_h, "field 'priceH'");
    target.priceH = finder.castView(view, R.id.price_h, "field 'priceH'");
    // bqz_button is the only field that is not an EditText. castView returns the declared type,
    // SwitchMultiButton, so a different widget under that id makes binding fail with a cast error
    // rather than a later null.
    view = finder.findRequiredView(source, R.id.bqz_button, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.bqz_button, "field 'switchButton'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null drops the activity's references to the views. Once unbind has
    // run, any code that still reads these fields would see null.
    target.bqzW = null;
    target.bqzH = null;
    target.bqnameX = null;
    target.bqnameY = null;
    target.bqpriceX = null;
    target.bqpriceY = null;
    target.bqbarcodeX = null;
    target.bqbarcodeY = null;
    target.bqbarcodeH = null;
    target.bqnameF = null;
    target.bqpriceF = null;
    target.cdX = null;
    target.cdY = null;
    target.cdH = null;
    target.ggX = null;
    target.ggY = null;
    target.ggH = null;
    target.priceX = null;
    target.priceY = null;
    target.priceH = null;
    target.switchButton = null;
  }
}
