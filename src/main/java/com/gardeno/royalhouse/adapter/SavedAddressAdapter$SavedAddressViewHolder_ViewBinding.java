/*
 * Looks up the five views of a saved address row and stores them in the holder's fields: the
 * container layout, the name and address texts, and the delete and edit icons. Unbind later drops
 * them again. The constructor must run before the holder attaches its click listeners, and unbind
 * may run only once.
 */
package com.gardeno.royalhouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class SavedAddressAdapter$SavedAddressViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null on unbind, which makes a repeated call throw.
   */
  private SavedAddressAdapter.SavedAddressViewHolder target;

  @UiThread
  public SavedAddressAdapter$SavedAddressViewHolder_ViewBinding(
      SavedAddressAdapter.SavedAddressViewHolder target, View source) {
    this.target = target;

    // The container is cast to RelativeLayout, the texts to AppCompatTextView and the icons to
    // AppCompatImageView. A missing id or a wrong type fails here, naming the quoted field.
    target.cardSavedAddress = Utils.findRequiredViewAsType(source, R.id.card_address, "field 'cardSavedAddress'", RelativeLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", AppCompatImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedAddressAdapter.SavedAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above.
    this.target = null;

    target.cardSavedAddress = null;
    target.tvAddressName = null;
    target.tvAddress = null;
    target.ivDelete = null;
    target.ivEdit = null;
  }
}
