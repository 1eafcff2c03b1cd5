/*
 * Shows cart lines with name and variant, quantity, price and comma-joined customizations, and
 * lets the plus and minus controls edit a line in place. Each change updates the CartItem, posts
 * an ItemAddedToCartEvent on the default EventBus, redraws every row and calls
 * OnCartUpdateListener.onCartRefresh. Quantities stay between 1 and 20. Pressing minus at 1 posts
 * the item with quantity 0 and removes it from the list, which is the caller's own list because it
 * is held by reference.
 */
package com.gardeno.royalhouse.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.cart.model.CartItem;
import com.gardeno.royalhouse.cart.model.Customization;
import com.gardeno.royalhouse.events.ItemAddedToCartEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.CartItemViewHolder> {

    private ArrayList<CartItem> mCartItems;

    private Context mContext;

    private OnCartUpdateListener mOnCartUpdateListener;

    public CartItemAdapter(Context context, ArrayList<CartItem> mCartItems,
                           OnCartUpdateListener onCartUpdateListener) {
        this.mContext = context;
        this.mCartItems = mCartItems;
        this.mOnCartUpdateListener = onCartUpdateListener;
    }

    public interface OnCartUpdateListener {
        void onCartRefresh();
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_cart, parent, false);
        return new CartItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CartItemViewHolder holder, int position) {
        CartItem cartItem = mCartItems.get(position);
        if (cartItem != null) {
            String itemName = cartItem.getItemName();
            if (cartItem.getVariant() != null) {
                // A variant is appended after a dash, so item "Tea" with variant "Large" shows as
                // "Tea - Large".
                itemName = itemName.concat(" - " + cartItem.getVariant().getVariantName());
            }
            holder.tvItemName.setText(itemName);
            // The plus and minus handlers parse this text back as the current quantity, so it must
            // stay a plain integer.
            holder.tvItemQuantity.setText(cartItem.getQuantity() + "");

            // The stored price is the line total, not the unit price, because the handlers below
            // keep it at unit price times quantity.
            holder.tvItemPrice.setText(mContext.getResources().getString(R.string.currency_format,
                    String.valueOf(cartItem.getItemPrice())));

            // Names are joined with ", ", so ["Cheese", "Olives"] shows "Cheese, Olives". The view
            // is hidden in every other case because holders are reused.
            if (cartItem.getCustomization() != null && cartItem.getCustomization().size() > 0) {
                List<Customization> customizations = cartItem.getCustomization();
                String customizationItems = "";
                for (int i = 0; i < customizations.size(); i++) {
                    Customization customization = customizations.get(i);
                    if (i != 0)
                        customizationItems = customizationItems.concat(", ");
                    customizationItems = customizationItems.concat(customization.getCustomizationName());
                }
                if (!customizationItems.isEmpty()) {
                    holder.tvCustomization.setVisibility(View.VISIBLE);
                    holder.tvCustomization.setText(customizationItems);
                } else
                    holder.tvCustomization.setVisibility(View.GONE);
            } else
                holder.tvCustomization.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mCartItems.size();
    }

    public class CartItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_name)
        AppCompatTextView tvItemName;

        @BindView(R.id.tv_item_price)
        AppCompatTextView tvItemPrice;

        @BindView(R.id.tv_item_quantity)
        AppCompatTextView tvItemQuantity;

        @BindView(R.id.tv_customization)
        AppCompatTextView tvCustomization;

        @BindView(R.id.btn_plus)
        AppCompatTextView btnPlus;

        @BindView(R.id.btn_minus)
        AppCompatTextView btnMinus;


        public CartItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            setPlusMinusListeners();
            setRemoveButtonListener();


        }

        private void setRemoveButtonListener() {
        }

        private void setPlusMinusListeners() {
            btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Skips taps when the holder has no position (-1) or its position is past the
                    // end of the list.
                    if ((getAdapterPosition() > -1) && (getAdapterPosition() < mCartItems.size())) {
                        CartItem cartItem = mCartItems.get(getAdapterPosition());

                        int quantity = Integer.parseInt(tvItemQuantity.getText().toString());
                        double unitPrice = cartItem.getItemPrice() / quantity;
                        quantity = quantity + 1;
                        // At 20, a further plus does nothing.
                        if (quantity <= 20) {
                            tvItemQuantity.setText(String.valueOf(quantity));
                            cartItem.setQuantity(quantity);
                            cartItem.setItemPrice(unitPrice * quantity);
                            EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));
                            notifyDataSetChanged();
                            // Called without a null check, so the adapter needs a listener from
                            // its constructor.
                            mOnCartUpdateListener.onCartRefresh();
                        }
                    }


                }
            });

            btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if ((getAdapterPosition() > -1) && (getAdapterPosition() < mCartItems.size())) {
                        CartItem cartItem = mCartItems.get(getAdapterPosition());
                        int quantity = Integer.parseInt(tvItemQuantity.getText().toString());
                        // Divides before decrementing: 300 at quantity 3 gives 100 per unit, and
                        // the line drops to 200 at quantity 2.
                        double unitPrice = cartItem.getItemPrice() / quantity;

                        quantity = quantity - 1;
                        if (quantity >= 1) {
                            tvItemQuantity.setText(String.valueOf(quantity));
                            cartItem.setQuantity(quantity);
                            cartItem.setItemPrice(unitPrice * quantity);
                            EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));
                            notifyDataSetChanged();
                            mOnCartUpdateListener.onCartRefresh();

                        } else if (quantity == 0) {
                            cartItem.setQuantity(0);
                            EventBus.getDefault().post(new ItemAddedToCartEvent(cartItem));
                            // Removed before notifyDataSetChanged, while getAdapterPosition still
                            // matches the list index.
                            mCartItems.remove(getAdapterPosition());
                            notifyDataSetChanged();
                            Toast.makeText(mContext, "Item removed from cart", Toast.LENGTH_SHORT).show();
                            mOnCartUpdateListener.onCartRefresh();

                        }

                    }


                }
            });
        }
    }
}
