/*
 * Binds the checkout screen's views into the fields of a CheckoutActivity and clears them again.
 * The constructor lets the base binding bind its own fields first. It then looks up each view by
 * id under a root view and stores it straight into the activity's field. unbind reverses this: it
 * nulls every field it set, then lets the base binding release its own. The activity is held in
 * target only until unbind, which may run once.
 */
package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

public class CheckoutActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; once it is null the binding is spent, which is how a
   * second unbind is detected.
   */
  private CheckoutActivity target;

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    // Uses the window's decor view as the lookup root, so every id below is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
    // The base binding runs first, so the base activity's fields are set before this class fills
    // the checkout fields.
    super(target, source);

    this.target = target;

    // Each lookup is required: ButterKnife's Utils fails with an error naming the quoted field if
    // the id is absent or the view is not of the given class. A layout change that drops or
    // retypes one of these views therefore breaks at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", AppCompatEditText.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", AppCompatTextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", AppCompatTextView.class);
    target.tvDeliveryCharge = Utils.findRequiredViewAsType(source, R.id.tv_delivery_charge, "field 'tvDeliveryCharge'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.tvChangeAddress = Utils.findRequiredViewAsType(source, R.id.tv_change_address, "field 'tvChangeAddress'", AppCompatTextView.class);
    target.tvErrorAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_error, "field 'tvErrorAddress'", AppCompatTextView.class);
    target.rlDeliveryCharges = Utils.findRequiredViewAsType(source, R.id.rl_delivery_charges, "field 'rlDeliveryCharges'", RelativeLayout.class);
    // orderConfirmLayout is taken as a plain View, so any view type under that id is accepted.
    target.orderConfirmLayout = Utils.findRequiredView(source, R.id.layout_order_confirm, "field 'orderConfirmLayout'");
    target.btnBackToHome = Utils.findRequiredViewAsType(source, R.id.btn_back_to_home, "field 'btnBackToHome'", AppCompatButton.class);
    target.btnPlaceOrder = Utils.findRequiredViewAsType(source, R.id.btn_place_order, "field 'btnPlaceOrder'", AppCompatButton.class);
    target.edtPromoCode = Utils.findRequiredViewAsType(source, R.id.edt_promo, "field 'edtPromoCode'", AppCompatEditText.class);
    // btnApplyPromo is bound as a text view, not a button, so the layout must give that id an
    // AppCompatTextView.
    target.btnApplyPromo = Utils.findRequiredViewAsType(source, R.id.btn_promo_code_go, "field 'btnApplyPromo'", AppCompatTextView.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", AppCompatTextView.class);
    target.tvExploreOffers = Utils.findRequiredViewAsType(source, R.id.tv_explore_offers, "field 'tvExploreOffers'", AppCompatTextView.class);
    target.spinnerPaymentMethods = Utils.findRequiredViewAsType(source, R.id.spinner_payment_method, "field 'spinnerPaymentMethods'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    CheckoutActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its references to the view tree once unbound.
    target.toolbar = null;
    target.tvTotal = null;
    target.edtName = null;
    target.edtPhone = null;
    target.tvSubtotal = null;
    target.tvTax = null;
    target.tvDeliveryCharge = null;
    target.tvAddress = null;
    target.tvChangeAddress = null;
    target.tvErrorAddress = null;
    target.rlDeliveryCharges = null;
    target.orderConfirmLayout = null;
    target.btnBackToHome = null;
    target.btnPlaceOrder = null;
    target.edtPromoCode = null;
    target.btnApplyPromo = null;
    target.rlDiscount = null;
    target.tvDiscount = null;
    target.tvExploreOffers = null;
    target.spinnerPaymentMethods = null;

    // The base fields are released last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
