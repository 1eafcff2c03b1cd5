package com.gardeno.royalhouse.cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The stored cart (preference "cart_data") and the "cart" sent with a coupon or an order.
 */
public class Cart {
    @Expose
    @SerializedName("cart_items")
    private ArrayList<CartItem> cartItems;

    public ArrayList<CartItem> getCartItems() {
        return cartItems;
    }

    public void setCartItems(ArrayList<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    public Cart() {
    }
}
