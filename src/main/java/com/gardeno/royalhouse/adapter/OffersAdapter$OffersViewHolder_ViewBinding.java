/*
 * Looks up the four text views of an offer row inside the row view and stores them in the holder's
 * fields, and unbind later drops them again. The constructor must run before those fields are
 * read, and unbind may run only once.
 */
package com.gardeno.royalhouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class OffersAdapter$OffersViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. Unbind sets it to null, which is how a repeated call is
   * detected.
   */
  private OffersAdapter.OffersViewHolder target;

  @UiThread
  public OffersAdapter$OffersViewHolder_ViewBinding(OffersAdapter.OffersViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the result to AppCompatTextView. A missing id or
    // another view type fails at this point, with the quoted field name in the error, instead of
    // surfacing later as a null field.
    target.tvOfferTitle = Utils.findRequiredViewAsType(source, R.id.tv_offer_title, "field 'tvOfferTitle'", AppCompatTextView.class);
    target.tvOfferDesc = Utils.findRequiredViewAsType(source, R.id.tv_offer_description, "field 'tvOfferDesc'", AppCompatTextView.class);
    target.tvOfferCode = Utils.findRequiredViewAsType(source, R.id.tv_offer_code, "field 'tvOfferCode'", AppCompatTextView.class);
    target.tvOfferValidity = Utils.findRequiredViewAsType(source, R.id.tv_offer_validity, "field 'tvOfferValidity'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersAdapter.OffersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvOfferTitle = null;
    target.tvOfferDesc = null;
    target.tvOfferCode = null;
    target.tvOfferValidity = null;
  }
}
