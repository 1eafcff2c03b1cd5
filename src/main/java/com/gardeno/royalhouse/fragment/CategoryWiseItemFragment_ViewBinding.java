/*
 * Connects CategoryWiseItemFragment's three view fields to views in its inflated layout by id.
 * unbind clears them again so the fragment no longer holds the views, and it may run only once per
 * binding.
 */
package com.gardeno.royalhouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class CategoryWiseItemFragment_ViewBinding implements Unbinder {
  private CategoryWiseItemFragment target;

  @UiThread
  public CategoryWiseItemFragment_ViewBinding(CategoryWiseItemFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.rvMenuItems = Utils.findRequiredViewAsType(source, R.id.rv_menu_items, "field 'rvMenuItems'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryWiseItemFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenuItems = null;
    target.viewNoData = null;
    target.tvNoData = null;
  }
}
