/*
 * Looks up the nine views of a menu row and stores them in ItemListAdapter's view holder fields,
 * then clears them again on unbind. Each lookup throws an exception naming the holder field if its
 * id is missing from the row or belongs to a different view type, so the row layout must carry all
 * nine ids. unbind drops the holder reference first, so calling it a second time throws.
 */
package com.gardeno.royalhouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class ItemListAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private ItemListAdapter.ItemListViewHolder target;

  @UiThread
  public ItemListAdapter$ItemListViewHolder_ViewBinding(
      ItemListAdapter.ItemListViewHolder target, View source) {
    this.target = target;

    target.ivVegNonveg = Utils.findRequiredViewAsType(source, R.id.iv_veg_nonveg, "field 'ivVegNonveg'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", AppCompatTextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", AppCompatTextView.class);
    target.tvCustomization = Utils.findRequiredViewAsType(source, R.id.tv_customization, "field 'tvCustomization'", AppCompatTextView.class);
    // The field llQuantity is paired with the id ll_quantity_selector; renaming either side must
    // keep this pairing.
    target.llQuantity = Utils.findRequiredViewAsType(source, R.id.ll_quantity_selector, "field 'llQuantity'", LinearLayout.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity, "field 'tvQuantity'", AppCompatTextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", AppCompatTextView.class);
    // The plus and minus controls are bound as AppCompatTextView, not as buttons, so the layout
    // views must be of that type.
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", AppCompatTextView.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemListAdapter.ItemListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails at the check above instead
    // of touching a released holder.
    this.target = null;

    target.ivVegNonveg = null;
    target.tvItemName = null;
    target.tvItemPrice = null;
    target.tvCustomization = null;
    target.llQuantity = null;
    target.tvQuantity = null;
    target.tvAdd = null;
    target.btnMinus = null;
    target.btnPlus = null;
  }
}
