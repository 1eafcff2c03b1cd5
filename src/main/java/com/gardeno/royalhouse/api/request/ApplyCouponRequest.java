/*
 * Gson request body for applying a coupon code to a cart at a given branch. The three fields map
 * to the JSON keys "cart", "branch_id" and "coupon".
 */
package com.gardeno.royalhouse.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gardeno.royalhouse.cart.model.Cart;

public class ApplyCouponRequest {

    /**
     * Serialised as a nested JSON object through Cart's own field mapping.
     */
    @SerializedName("cart")
    @Expose
    private Cart cartData;

    @SerializedName("branch_id")
    @Expose
    private String branchId;

    @SerializedName("coupon")
    @Expose
    private String coupon;

    public Cart getCartData() {
        return cartData;
    }

    public void setCartData(Cart cartData) {
        this.cartData = cartData;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
