/*
 * A Parcelable option attached to a cart item, holding an id, a name and a price. Only the id and
 * name carry Gson annotations, so the price reaches JSON only if the Gson instance in use ignores
 * Expose. Equality compares ids and accepts either another Customization or a
 * CategoryResponse.Detail. An instance crosses Android component boundaries through the paired
 * writeToParcel and Parcel constructor, which must keep the same field order.
 */
package com.gardeno.royalhouse.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gardeno.royalhouse.api.response.CategoryResponse;

public class Customization implements Parcelable {
    @Expose
    @SerializedName("customization_id")
    private String customizationId;
    @Expose
    @SerializedName("customization_name")
    private String customizationName;
    private double customizationPrice;

    public String getCustomizationId() {
        return customizationId;
    }

    public void setCustomizationId(String customizationId) {
        this.customizationId = customizationId;
    }

    public String getCustomizationName() {
        return customizationName;
    }

    public void setCustomizationName(String customizationName) {
        this.customizationName = customizationName;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof Customization){
            Customization data = (Customization) obj;
            // customizationId must be non-null on this object, since equality is decided by
            // calling equals on it.
            return this.customizationId.equals(data.getCustomizationId());
        }else if (obj instanceof CategoryResponse.Detail){
            CategoryResponse.Detail data = (CategoryResponse.Detail) obj;
            // Lets a menu detail from the category response match a stored customization when
            // their ids are equal.
            return this.customizationId.equals(data.getId());
        }
        // Any other type falls back to Object identity comparison.
        return super.equals(obj);
    }

    public double getCustomizationPrice() {
        return customizationPrice;
    }

    public void setCustomizationPrice(double customizationPrice) {
        this.customizationPrice = customizationPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is id, name, price, and the Parcel constructor reads in that same order;
        // reordering one side alone would put values into the wrong fields.
        dest.writeString(this.customizationId);
        dest.writeString(this.customizationName);
        dest.writeDouble(this.customizationPrice);
    }

    public Customization() {
    }

    protected Customization(Parcel in) {
        this.customizationId = in.readString();
        this.customizationName = in.readString();
        this.customizationPrice = in.readDouble();
    }

    /**
     * Android uses this static creator to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<Customization> CREATOR = new Parcelable.Creator<Customization>() {
        @Override
        public Customization createFromParcel(Parcel source) {
            return new Customization(source);
        }

        @Override
        public Customization[] newArray(int size) {
            return new Customization[size];
        }
    };
}
