package com.gardeno.royalhouse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a coupon code. data is null when the code is not accepted.
 */
public class ApplyCouponResponse extends StatusResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * The amount taken off the order total.
         */
        @SerializedName("discount")
        @Expose
        private double discount;

        public double getDiscount() {
            return discount;
        }
    }
}
