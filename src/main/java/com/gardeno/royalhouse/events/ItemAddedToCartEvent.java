/*
 * Carries a cart item that was added to the cart. The append-mode flag starts as false and can
 * only become true through setAppendMode after construction, so senders that never call it always
 * report non-append mode.
 */
package com.gardeno.royalhouse.events;

import com.gardeno.royalhouse.cart.model.CartItem;

public class ItemAddedToCartEvent {

    private CartItem mCartItem;
    private boolean isAppendMode;

    public ItemAddedToCartEvent(CartItem cartItem) {
        this.mCartItem = cartItem;
    }

    public CartItem getmCartItem() {
        return mCartItem;
    }

    public void setmCartItem(CartItem mCartItem) {
        this.mCartItem = mCartItem;
    }

    public boolean isAppendMode() {
        return isAppendMode;
    }

    public void setAppendMode(boolean appendMode) {
        isAppendMode = appendMode;
    }
}
