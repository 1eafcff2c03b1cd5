/*
 * Connects the five view fields of a RestaurantGalleryFragment to views in its inflated layout and
 * clears them again on unbind. The constructor looks up each view by id, and unbind nulls the
 * fields and may be called only once.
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

public class RestaurantGalleryFragment_ViewBinding implements Unbinder {
  private RestaurantGalleryFragment target;

  @UiThread
  public RestaurantGalleryFragment_ViewBinding(RestaurantGalleryFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is missing or the
    // view has the wrong type.
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", RecyclerView.class);
    target.viewNoInternet = Utils.findRequiredView(source, R.id.view_no_internet, "field 'viewNoInternet'");
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", AppCompatTextView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantGalleryFragment target = this.target;
    // Nulling target before clearing the fields makes any repeated unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGallery = null;
    target.viewNoInternet = null;
    target.tvTryAgain = null;
    target.viewNoData = null;
    target.tvNoData = null;
  }
}
