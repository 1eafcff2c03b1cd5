/*
 * Gson model of one cart line as it is stored and sent. The item fields are plain setters and
 * getters. setVariant copies a menu variant into the cart's own Variant type, turning its price
 * string into a double on the way. Nothing here recomputes itemPrice, so whoever changes the
 * quantity, variant or customisations must also set the line total.
 */
package com.gardeno.royalhouse.cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gardeno.royalhouse.api.response.CategoryResponse;

import java.util.List;

/**
 * One cart line: an item with its variant (null if it has none), customizations and quantity.
 * itemPrice is the line total (unit price with extras, times quantity).
 */
public class CartItem {
    @Expose
    @SerializedName("item_id")
    private String itemId;
    @Expose
    @SerializedName("item_name")
    private String itemName;
    @Expose
    @SerializedName("is_veg")
    private boolean isVeg;
    @Expose
    @SerializedName("quantity")
    private int quantity;
    /**
     * A double line total; for example, a unit price of 120.0 with a 30.0 extra and quantity 2 is
     * stored as 300.0 by the caller.
     */
    @Expose
    @SerializedName("item_price")
    private double itemPrice;
    @Expose
    @SerializedName("variant")
    private Variant variant;
    @Expose
    @SerializedName("customization")
    private List<Customization> customization;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setIsVeg(boolean isVeg) {
        this.isVeg = isVeg;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Only the quantity changes; itemPrice keeps its old total until setItemPrice is called.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Variant getVariant() {
        return variant;
    }

    /**
     * Keeps a copy of the chosen variant's id, name and price (parsed from its string).
     */
    public void setVariant(CategoryResponse.VariantDetail variantDetail) {
        Variant variant = new Variant();
        variant.setVariantId(variantDetail.getId());
        variant.setVariantName(variantDetail.getName());
        // Double.parseDouble turns "120.50" into 120.5; a price that is not numeric throws
        // NumberFormatException, and a null price throws NullPointerException, before this.variant
        // is replaced.
        variant.setVariantPrice(Double.parseDouble(variantDetail.getPrice()));
        // The new Variant is assigned only after all three fields are set, so a failed parse
        // leaves the previous variant in place.
        this.variant = variant;
    }

    public List<Customization> getCustomization() {
        return customization;
    }

    public void setCustomization(List<Customization> customization) {
        this.customization = customization;
    }

    public CartItem() {
    }
}
