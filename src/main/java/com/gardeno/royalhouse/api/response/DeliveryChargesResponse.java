/*
 * Gson model for a delivery-charge reply. It holds a status flag, a message and a list of distance
 * bands. Each band gives a start and end distance, a charge and a minimum order amount, all as
 * strings that callers must parse before any arithmetic or comparison.
 */
package com.gardeno.royalhouse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryChargesResponse {
    /**
     * A Boolean wrapper, so it stays null when the key is missing; check for null before unboxing
     * it in an if.
     */
    @SerializedName("royalhouse")
    @Expose
    private Boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<DeliveryRange> data = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DeliveryRange> getData() {
        return data;
    }

    public void setData(List<DeliveryRange> data) {
        this.data = data;
    }

    /**
     * One distance band. Its bounds are strings, so compare them only after parsing: as strings
     * "10" sorts before "5", while as numbers 5 < 10.
     */
    public class DeliveryRange {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("starting_distance")
        @Expose
        private String startingDistance;
        @SerializedName("ending_distance")
        @Expose
        private String endingDistance;
        @SerializedName("delivery_charges")
        @Expose
        private String deliveryCharges;

        /**
         * Kept per band, so the minimum order depends on the band the delivery distance falls in.
         */
        @SerializedName("min_order_amount")
        @Expose
        private String minOrderAmount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStartingDistance() {
            return startingDistance;
        }

        public void setStartingDistance(String startingDistance) {
            this.startingDistance = startingDistance;
        }

        public String getEndingDistance() {
            return endingDistance;
        }

        public void setEndingDistance(String endingDistance) {
            this.endingDistance = endingDistance;
        }

        public String getDeliveryCharges() {
            return deliveryCharges;
        }

        public void setDeliveryCharges(String deliveryCharges) {
            this.deliveryCharges = deliveryCharges;
        }

        public String getMinOrderAmount() {
            return minOrderAmount;
        }

        public void setMinOrderAmount(String minOrderAmount) {
            this.minOrderAmount = minOrderAmount;
        }
    }
}
