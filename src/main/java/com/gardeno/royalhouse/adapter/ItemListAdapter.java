/*
 * Lists menu items in a RecyclerView and turns taps on each row's add, plus and minus controls
 * into cart events. onBindViewHolder shows the name, the formatted price, a veg or non-veg icon, a
 * customization label, and either the add button or the quantity selector depending on the item's
 * selected quantity. For items with no variants and no customization, the click handler reads the
 * shown quantity from the row's text, changes it within 0 to 20, and posts a CartItem through the
 * default EventBus. Items with variants or customization instead open a bottom-sheet dialog over
 * the same list, with this adapter as its cart update listener.
 */
package com.gardeno.royalhouse.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.response.CategoryResponse;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.cart.model.CartItem;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.events.ItemAddedToCartEvent;
import com.gardeno.royalhouse.events.ItemRemovedFromCartEvent;
import com.gardeno.royalhouse.fragment.bottomsheet.AlreadyAddedItemsDialogFragment;
import com.gardeno.royalhouse.fragment.bottomsheet.ItemSelectorDialogFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemListViewHolder>
        implements ItemSelectorDialogFragment.CartUpdateListener {
    private Context mContext;
    /**
     * Typed as ArrayList because the click handler passes this whole list to the dialogs through
     * putParcelableArrayList.
     */
    private ArrayList<CategoryResponse.Item> mItemsList;

    public ItemListAdapter(Context context, ArrayList<CategoryResponse.Item> itemsList) {
        mContext = context;
        mItemsList = itemsList;
    }

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemListViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemListViewHolder holder, int position) {
        CategoryResponse.Item item = mItemsList.get(position);
        holder.tvItemName.setText(item.getName());
        // The item's price string is the format argument of the currency_format resource.
        String price = mContext
                .getResources()
                .getString(R.string.currency_format, item.getPrice());
        holder.tvItemPrice.setText(price);

        // A nonzero selected quantity shows the plus/minus selector in place of the add button.
        // Both branches write the quantity text because the click handler parses it back, so on a
        // recycled row the text must reflect this item, 0 included.
        if (item.getSelectedQuantity() != 0) {
            holder.tvAdd.setVisibility(View.GONE);
            holder.llQuantity.setVisibility(View.VISIBLE);
            holder.tvQuantity.setText(String.valueOf(item.getSelectedQuantity()));
        } else {
            holder.llQuantity.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvQuantity.setText(String.valueOf(item.getSelectedQuantity()));
        }

        // The label shows if either flag is set. The same pair of flags decides in the click
        // handler whether a tap changes the quantity directly or opens a dialog.
        holder.tvCustomization.setVisibility(item.getCustomization() || item.hasVariants() ? View.VISIBLE : View.GONE);

        holder.ivVegNonveg.setImageResource(item.isVeg() ? R.drawable.ic_veg : R.drawable.ic_nonveg);
    }

    @Override
    public int getItemCount() {
        return mItemsList.size();
    }

    /**
     * Implements ItemSelectorDialogFragment.CartUpdateListener, the role in which this adapter is
     * registered with both dialogs; the body takes no action.
     */
    @Override
    public void onCartUpdated() {

    }

    public class ItemListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_veg_nonveg)
        ImageView ivVegNonveg;
        @BindView(R.id.tv_item_name)
        AppCompatTextView tvItemName;
        @BindView(R.id.tv_item_price)
        AppCompatTextView tvItemPrice;
        @BindView(R.id.tv_customization)
        AppCompatTextView tvCustomization;
        @BindView(R.id.ll_quantity_selector)
        LinearLayout llQuantity;
        @BindView(R.id.tv_item_quantity)
        AppCompatTextView tvQuantity;
        @BindView(R.id.tv_add)
        AppCompatTextView tvAdd;
        @BindView(R.id.btn_minus)
        AppCompatTextView btnMinus;
        @BindView(R.id.btn_plus)
        AppCompatTextView btnPlus;

        public ItemListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One listener serves all three controls and tells them apart by view id.
            btnPlus.setOnClickListener(cartItemAddListener);
            btnMinus.setOnClickListener(cartItemAddListener);
            tvAdd.setOnClickListener(cartItemAddListener);
        }

        private View.OnClickListener cartItemAddListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so the item matches the row's current place in
                // the list.
                final CategoryResponse.Item item = mItemsList.get(getAdapterPosition());
                if (!item.hasVariants() && !item.getCustomization()) {
                    // The add button takes the same path as plus, so from a shown 0 a tap makes
                    // the quantity 1.
                    if (view.getId() == btnPlus.getId() || view.getId() == tvAdd.getId()) {
                        // The count comes from the row's text, not from
                        // item.getSelectedQuantity(), so that text must be a plain integer, as
                        // onBindViewHolder writes it.
                        int quantity = Integer.parseInt(tvQuantity.getText().toString());
                        quantity++;
                        // Twenty is the upper limit; a tap at 20 computes 21, so nothing changes
                        // and nothing is posted.
                        if (quantity <= 20) {
                            tvQuantity.setText(String.valueOf(quantity));
                            CartItem cartItem = new CartItem();
                            cartItem.setItemId(item.getId());
                            cartItem.setIsVeg(item.isVeg());
                            cartItem.setItemName(item.getName());
                            cartItem.setQuantity(Integer.valueOf(tvQuantity.getText().toString()));
                            cartItem.setCustomization(new ArrayList<>());
                            // The line price is unit price times the new quantity, both parsed as
                            // doubles. For example, price "120" going from 2 to 3 gives 360.0. A
                            // price that is not a number throws NumberFormatException.
                            cartItem.setItemPrice(Double.parseDouble(item.getPrice()) * Double.parseDouble(tvQuantity.getText().toString()));

                            Log.d("cart", new Gson().toJson(cartItem, CartItem.class));
                            ItemAddedToCartEvent itemAddedToCartEvent = new ItemAddedToCartEvent(cartItem);
                            // Each change posts the full line with its new total quantity, not the
                            // difference.
                            EventBus.getDefault().post(itemAddedToCartEvent);
                        }
                    } else if (view.getId() == btnMinus.getId()) {
                        int quantity = Integer.parseInt(tvQuantity.getText().toString());
                        quantity--;
                        // Going down to 1 or more posts an updated line, exactly as plus does.
                        if (quantity >= 1) {
                            tvQuantity.setText(String.valueOf(quantity));
                            CartItem cartItem = new CartItem();
                            cartItem.setItemId(item.getId());
                            cartItem.setIsVeg(item.isVeg());
                            cartItem.setItemName(item.getName());
                            cartItem.setQuantity(Integer.valueOf(tvQuantity.getText().toString()));
                            cartItem.setCustomization(new ArrayList<>());
                            cartItem.setItemPrice(Double.parseDouble(item.getPrice()) * Double.parseDouble(tvQuantity.getText().toString()));

                            Log.d("cart", new Gson().toJson(cartItem, CartItem.class));
                            ItemAddedToCartEvent itemAddedToCartEvent = new ItemAddedToCartEvent(cartItem);
                            EventBus.getDefault().post(itemAddedToCartEvent);
                        } else if (quantity == 0) {
                            tvQuantity.setText(String.valueOf(quantity));
                            CartItem cartItem = new CartItem();
                            cartItem.setItemId(item.getId());
                            cartItem.setIsVeg(item.isVeg());
                            cartItem.setItemName(item.getName());
                            cartItem.setQuantity(0);
                            cartItem.setCustomization(new ArrayList<>());
                            cartItem.setItemPrice(Double.parseDouble(item.getPrice()) * Double.parseDouble(tvQuantity.getText().toString()));

                            Log.d("cart", new Gson().toJson(cartItem, CartItem.class));
                            ItemAddedToCartEvent itemAddedToCartEvent = new ItemAddedToCartEvent(cartItem);
                            EventBus.getDefault().post(itemAddedToCartEvent);
                            ItemRemovedFromCartEvent itemRemovedFromCartEvent = new ItemRemovedFromCartEvent(item.getId());
                            EventBus.getDefault().post(itemRemovedFromCartEvent);
                            Toast.makeText(mContext, "Item removed from cart", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (item.getSelectedQuantity() == 0) {
                    ItemSelectorDialogFragment dialogFragment = new ItemSelectorDialogFragment();
                    dialogFragment.setCartUpdatedListener(ItemListAdapter.this);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(Constant.Extra.DATA, mItemsList);
                    bundle.putInt(Constant.Extra.POS_FROM_LIST, getAdapterPosition());
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(((BaseAppCompatActivity) mContext)
                                    .getSupportFragmentManager(),
                            ItemSelectorDialogFragment.class.getSimpleName());
                } else {
                    AlreadyAddedItemsDialogFragment dialogFragment = new AlreadyAddedItemsDialogFragment();
                    dialogFragment.setCartUpdatedListener(ItemListAdapter.this);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(Constant.Extra.DATA, mItemsList);
                    bundle.putInt(Constant.Extra.POS_FROM_LIST, getAdapterPosition());
                    dialogFragment.setArguments(bundle);
                    // This sheet uses the ItemSelectorDialogFragment class name as its tag, the
                    // same tag as the other sheet.
                    dialogFragment.show(((BaseAppCompatActivity) mContext).getSupportFragmentManager(), ItemSelectorDialogFragment.class.getSimpleName());
                }
            }
        };
    }
}
