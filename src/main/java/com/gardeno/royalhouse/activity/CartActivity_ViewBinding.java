/*
 * Binds CartActivity's view fields by id from a view hierarchy, using the activity's decor view
 * when no source view is given. unbind clears those fields before the base class clears its own.
 */
package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

public class CartActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private CartActivity target;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // The one-argument form searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(CartActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
    target.rlEmptyCart = Utils.findRequiredViewAsType(source, R.id.rv_empty_cart, "field 'rlEmptyCart'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.edtSpecialInstructions = Utils.findRequiredViewAsType(source, R.id.edt_special_instruction, "field 'edtSpecialInstructions'", AppCompatEditText.class);
    target.btnProceedToCheckout = Utils.findRequiredViewAsType(source, R.id.btn_proceed_to_checkout, "field 'btnProceedToCheckout'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvCart = null;
    target.rlEmptyCart = null;
    target.tvTotal = null;
    target.edtSpecialInstructions = null;
    target.btnProceedToCheckout = null;

    super.unbind();
  }
}
