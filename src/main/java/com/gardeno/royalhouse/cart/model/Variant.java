package com.gardeno.royalhouse.cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The variant chosen for a cart line, copied from a CategoryResponse.VariantDetail by
 * CartItem.setVariant. Cart lines are matched by variantId, so it must be non-null.
 */
public class Variant {
    @Expose
    @SerializedName("variant_id")
    private String variantId;
    @Expose
    @SerializedName("variant_name")
    private String variantName;
    @Expose
    @SerializedName("variant_price")
    private double variantPrice;

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public double getVariantPrice() {
        return variantPrice;
    }

    public void setVariantPrice(double variantPrice) {
        this.variantPrice = variantPrice;
    }

    public Variant() {
    }
}
