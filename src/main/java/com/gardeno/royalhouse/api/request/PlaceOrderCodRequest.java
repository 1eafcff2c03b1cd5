/*
 * Gathers one cash-on-delivery order into a single object that Gson turns into the request body:
 * delivery address, branch, customer contact, payment fields, notes and the cart. Every field is
 * set through its own setter. Strings and the Cart start as null and, with Gson's default
 * settings, are left out if never set. The double total and the two ints have no null state, so an
 * unset one is still sent, as 0.
 */
package com.gardeno.royalhouse.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gardeno.royalhouse.cart.model.Cart;

/**
 * Body of a cash-on-delivery order. The cart goes under "cart", as in ApplyCouponRequest.
 */
public class PlaceOrderCodRequest {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("house_no")
    @Expose
    private String houseNo;

    @SerializedName("branch")
    @Expose
    private String branch;

    /**
     * A double, so Gson writes it with a fraction: a total of 250 is sent as 250.0, not 250.
     */
    @SerializedName("cart_total")
    @Expose
    private double cartTotal;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * orderFrom and paymentStatus are plain ints, so leaving either unset sends 0 rather than
     * omitting the key.
     */
    @SerializedName("order_from")
    @Expose
    private int orderFrom;

    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    @SerializedName("payment_status")
    @Expose
    private int paymentStatus;

    @SerializedName("order_notes")
    @Expose
    private String orderNotes;

    /**
     * Stays null unless set, and with Gson's defaults a null value is not written.
     */
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Held by reference, so changes made to the Cart after setCartData and before serialisation
     * are included in the body.
     */
    @SerializedName("cart")
    @Expose
    private Cart cartData;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCartTotal(double cartTotal) {
        this.cartTotal = cartTotal;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setOrderNotes(String orderNotes) {
        this.orderNotes = orderNotes;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCartData(Cart cartData) {
        this.cartData = cartData;
    }
}
