/*
 * Finds the six views of one cart row, including the plus and minus text views the adapter uses as
 * buttons, and stores them in a CartItemViewHolder; ButterKnife.bind in the holder's constructor
 * creates this object. unbind clears the same fields and throws on a second call.
 */
package com.gardeno.royalhouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class CartItemAdapter$CartItemViewHolder_ViewBinding implements Unbinder {
  private CartItemAdapter.CartItemViewHolder target;

  @UiThread
  public CartItemAdapter$CartItemViewHolder_ViewBinding(CartItemAdapter.CartItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and fails with the quoted field name when the id is absent or the
    // view is not an AppCompatTextView.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", AppCompatTextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", AppCompatTextView.class);
    target.tvItemQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity, "field 'tvItemQuantity'", AppCompatTextView.class);
    target.tvCustomization = Utils.findRequiredViewAsType(source, R.id.tv_customization, "field 'tvCustomization'", AppCompatTextView.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", AppCompatTextView.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartItemAdapter.CartItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.tvItemName = null;
    target.tvItemPrice = null;
    target.tvItemQuantity = null;
    target.tvCustomization = null;
    target.btnPlus = null;
    target.btnMinus = null;
  }
}
