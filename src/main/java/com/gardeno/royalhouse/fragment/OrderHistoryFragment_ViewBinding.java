/*
 * Connects the view fields of an OrderHistoryFragment to views in an inflated layout and later
 * releases them through the ButterKnife Unbinder contract. The constructor fills every field from
 * the source view, and unbind nulls them again and may run only once.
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

public class OrderHistoryFragment_ViewBinding implements Unbinder {
  private OrderHistoryFragment target;

  @UiThread
  public OrderHistoryFragment_ViewBinding(OrderHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // the wrong type, so the layout must contain all five ids.
    target.rvOrderHistory = Utils.findRequiredViewAsType(source, R.id.rv_order_history, "field 'rvOrderHistory'", RecyclerView.class);
    target.viewNoInternet = Utils.findRequiredView(source, R.id.view_no_internet, "field 'viewNoInternet'");
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryFragment target = this.target;
    // Because target is cleared first, a second unbind call throws here instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderHistory = null;
    target.viewNoInternet = null;
    target.viewNoData = null;
    target.tvNoData = null;
    target.tvTryAgain = null;
  }
}
