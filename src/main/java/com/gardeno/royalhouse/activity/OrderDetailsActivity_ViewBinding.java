/*
 * Looks up the eight views of OrderDetailsActivity under a root view and stores them in the
 * activity's fields, then clears them on unbind. Construction calls the superclass binding before
 * these lookups. Unbind nulls this class's target and fields before handing off to the superclass,
 * and a second unbind throws because target is already null.
 */
package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

public class OrderDetailsActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the root, so this form must run after the activity's content
    // view exists, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup here is both required and typed: a missing id or a view of the wrong class
    // throws, and the quoted field description appears in the error message.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", AppCompatImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
    target.rootOrderedItems = Utils.findRequiredViewAsType(source, R.id.ll_ordered_items, "field 'rootOrderedItems'", LinearLayout.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvDateTime = null;
    target.tvAddress = null;
    target.ivOrderStatus = null;
    target.tvOrderStatus = null;
    target.rootOrderedItems = null;
    target.tvOrderPrice = null;
    target.toolbar = null;

    // Superclass bindings are released after this class's fields, the reverse of the order used
    // during construction.
    super.unbind();
  }
}
