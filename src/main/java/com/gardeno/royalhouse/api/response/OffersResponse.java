/*
 * Gson model of an offers reply: a list of offers, each with a name, a description, a code and a
 * validity text, all read as plain strings.
 */
package com.gardeno.royalhouse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply that lists a branch's offers (coupon codes).
 */
public class OffersResponse {

    @SerializedName("offer_list")
    @Expose
    private List<Offer> offerList;

    public List<Offer> getOfferList() {
        return offerList;
    }

    public static class Offer {

        @SerializedName("offer_name")
        @Expose
        private String offerName;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("offer_code")
        @Expose
        private String offerCode;
        /**
         * The reply spells the key "coupan_validity", so the annotation has to keep that spelling
         * or Gson leaves the field null.
         */
        @SerializedName("coupan_validity")
        @Expose
        private String coupanValidity;

        public String getOfferName() {
            return offerName;
        }

        public String getDescription() {
            return description;
        }

        public String getOfferCode() {
            return offerCode;
        }

        public String getCoupanValidity() {
            return coupanValidity;
        }
    }
}
