/*
 * Gson model of the order history reply, whose orders can also be sent between screens as
 * Parcelables. Order, Cart and Option nest in that order: an order holds its cart lines, and each
 * line holds one Option as its variant and a list of Options as its customisations. Each class
 * writes its fields to a Parcel and reads them back in the same sequence, and each exposes a
 * CREATOR that Android uses to rebuild it. Prices, totals and quantities stay strings exactly as
 * the server sent them.
 */
package com.gardeno.royalhouse.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply that lists a user's past orders.
 */
public class OrderHistoryResponse {

    @SerializedName("data")
    @Expose
    private List<Order> data;

    public List<Order> getData() {
        return data;
    }

    /**
     * One past order. Parcelable, so the details screen can receive it. orderAt is
     * "yyyy-MM-dd HH:mm:ss" and orderTotal a number as a string.
     */
    public static class Order implements Parcelable {
        /**
         * A missing "order_id" key leaves this null; each string field behaves the same way and is
         * written as null to the Parcel.
         */
        @SerializedName("order_id")
        @Expose
        private String orderId;
        @SerializedName("order_total")
        @Expose
        private String orderTotal;
        @SerializedName("order_at")
        @Expose
        private String orderAt;
        @SerializedName("order_status")
        @Expose
        private String orderStatus;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("cart")
        @Expose
        private List<Cart> cart;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderTotal() {
            return orderTotal;
        }

        public String getOrderAt() {
            return orderAt;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getAddress() {
            return address;
        }

        public List<Cart> getCart() {
            return cart;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five strings and then the cart list; the protected constructor reads exactly this
            // sequence, so a field added here must be read at the same point there.
            dest.writeString(this.orderId);
            dest.writeString(this.orderTotal);
            dest.writeString(this.orderAt);
            dest.writeString(this.orderStatus);
            dest.writeString(this.address);
            // writeTypedList writes a -1 length for a null list, and createTypedArrayList turns
            // that back into null, so an order without a cart still round-trips.
            dest.writeTypedList(this.cart);
        }

        /**
         * No-arg constructor; Gson can use it when parsing the reply.
         */
        public Order() {
        }

        /**
         * Reads must follow the exact order of writeToParcel.
         */
        protected Order(Parcel in) {
            this.orderId = in.readString();
            this.orderTotal = in.readString();
            this.orderAt = in.readString();
            this.orderStatus = in.readString();
            this.address = in.readString();
            // Cart.CREATOR rebuilds each line through the Cart(Parcel) constructor.
            this.cart = in.createTypedArrayList(Cart.CREATOR);
        }

        /**
         * Android finds this field by the name CREATOR when it unparcels an Order, so it must stay
         * public, static and named exactly so.
         */
        public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
            @Override
            public Order createFromParcel(Parcel source) {
                return new Order(source);
            }

            @Override
            public Order[] newArray(int size) {
                return new Order[size];
            }
        };
    }

    /**
     * One ordered line: the item's name, its line price as a string, the quantity, the chosen
     * variant (null if none) and customisations.
     */
    public static class Cart implements Parcelable {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("quantity")
        @Expose
        private String quantity;
        @SerializedName("variant")
        @Expose
        private Option variant;
        /**
         * The reply spells the key "custumisation", and the annotation keeps that spelling so Gson
         * can match it.
         */
        @SerializedName("custumisation")
        @Expose
        private List<Option> custumisation;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public Option getVariant() {
            return variant;
        }

        public List<Option> getCustumisation() {
            return custumisation;
        }

        /**
         * The customisation names joined with ", ", e.g. "Cheese, Olives".
         */
        public String getCustomizationNames() {
            // Adds ", " only before a name that is not the first one, so a list such as [Cheese,
            // Olives] gives "Cheese, Olives", a single option gives just its name, and a null or
            // empty list gives "".
            StringBuilder names = new StringBuilder();
            if (custumisation != null) {
                for (Option item : custumisation) {
                    if (names.length() > 0) {
                        names.append(", ");
                    }
                    names.append(item.getName());
                }
            }
            return names.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.price);
            dest.writeString(this.quantity);
            // writeParcelable records a null variant as null, and readParcelable in the
            // constructor returns null for it, so a line without a variant survives the round
            // trip.
            dest.writeParcelable(this.variant, flags);
            dest.writeTypedList(this.custumisation);
        }

        public Cart() {
        }

        protected Cart(Parcel in) {
            this.name = in.readString();
            this.price = in.readString();
            this.quantity = in.readString();
            // Passes Option's class loader so readParcelable can resolve the Option class named in
            // the Parcel.
            this.variant = in.readParcelable(Option.class.getClassLoader());
            this.custumisation = in.createTypedArrayList(Option.CREATOR);
        }

        public static final Parcelable.Creator<Cart> CREATOR = new Parcelable.Creator<Cart>() {
            @Override
            public Cart createFromParcel(Parcel source) {
                return new Cart(source);
            }

            @Override
            public Cart[] newArray(int size) {
                return new Cart[size];
            }
        };
    }

    /**
     * The variant or one customisation of an ordered line; only its name is read.
     */
    public static class Option implements Parcelable {
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the name is written, matching the single read in Option(Parcel).
            dest.writeString(this.name);
        }

        public Option() {
        }

        protected Option(Parcel in) {
            this.name = in.readString();
        }

        /**
         * Both Cart.CREATOR and Cart(Parcel) use this to rebuild customisations and the variant.
         */
        public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel source) {
                return new Option(source);
            }

            @Override
            public Option[] newArray(int size) {
                return new Option[size];
            }
        };
    }
}
