/*
 * Looks up the four text views of an order history row, including the invoice view, and stores
 * them in the holder's fields, and unbind later drops them again. The constructor must run before
 * the holder reads those fields, and unbind may run only once.
 */
package com.gardeno.royalhouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class OrderHistoryAdapter$OrderHistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a repeated unbind is detected.
   */
  private OrderHistoryAdapter.OrderHistoryViewHolder target;

  @UiThread
  public OrderHistoryAdapter$OrderHistoryViewHolder_ViewBinding(
      OrderHistoryAdapter.OrderHistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to AppCompatTextView. A missing view or a
    // wrong type fails here, naming the quoted field.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvOrderPrice'", AppCompatTextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", AppCompatTextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryAdapter.OrderHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws at the check above.
    this.target = null;

    target.tvOrderId = null;
    target.tvOrderPrice = null;
    target.tvDateTime = null;
    target.tvInvoice = null;
  }
}
