/*
 * Binds the three views of CYGoodsActivity's layout to its fields and clears them again. Each
 * findRequiredView call fails if the id is missing from the source, and castView converts the
 * found view to the declared field type.
 */
package com.solvavex.shouchi.ui.my;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.maning.library.MClearEditText;
import com.solvavex.shouchi.R;

@SuppressWarnings("all")
public class CYGoodsActivity$$ViewBinder<T extends CYGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.etCodeCounts = finder.castView((View) finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'"), R.id.et_code_counts, "field 'etCodeCounts'");
    target.leftListview = finder.castView((View) finder.findRequiredView(source, R.id.left_listview, "field 'leftListview'"), R.id.left_listview, "field 'leftListview'");
    target.pinnedListView = finder.castView((View) finder.findRequiredView(source, R.id.pinnedListView, "field 'pinnedListView'"), R.id.pinnedListView, "field 'pinnedListView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views until bind runs again.
    target.etCodeCounts = null;
    target.leftListview = null;
    target.pinnedListView = null;
  }
}
