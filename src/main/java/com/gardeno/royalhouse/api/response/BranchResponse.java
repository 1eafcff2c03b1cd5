/*
 * Maps the branch list reply, where Gson fills data with one BranchData per branch. Every branch
 * value is kept as a String, including distance, tax, coordinates and times. Callers must parse
 * those strings themselves, and a missing key reaches them as null, not as zero.
 */
package com.gardeno.royalhouse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply that lists the restaurant's branches.
 */
public class BranchResponse {

    /**
     * Null if the reply has no data key, so check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<BranchData> data;

    public List<BranchData> getData() {
        return data;
    }

    /**
     * One branch. It is also stored as JSON in preferences, and read back from "{}" when none is
     * stored, so any getter can return null. Distances (deliveryUpto) are in km, tax is a
     * percentage and latlong is "lat,lng".
     */
    public static class BranchData {


        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        /**
         * Text such as "5" for 5 km. Parse it before comparing it with a distance.
         */
        @SerializedName("delivery_upto")
        @Expose
        private String deliveryUpto;
        /**
         * Percentage as text: "5" means 5 %, so the tax on 200 is 200 × 5 / 100 = 10.
         */
        @SerializedName("tax")
        @Expose
        private String tax;
        /**
         * Split it on the comma: "12.9,77.6" gives lat 12.9 and lng 77.6.
         */
        @SerializedName("latlong")
        @Expose
        private String latlong;
        @SerializedName("about_us")
        @Expose
        private String aboutUs;
        /**
         * Start and end times are kept exactly as the server's text, and no time format is applied
         * here.
         */
        @SerializedName("delevery_start_time")
        @Expose
        private String deleveryStartTime;
        @SerializedName("delevery_end_time")
        @Expose
        private String deleveryEndTime;
        @SerializedName("mobile_number1")
        @Expose
        private String mobileNumber1;
        @SerializedName("mobile_number2")
        @Expose
        private String mobileNumber2;
        @SerializedName("web_url")
        @Expose
        private String webUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getDeliveryUpto() {
            return deliveryUpto;
        }

        public String getTax() {
            return tax;
        }

        public String getLatlong() {
            return latlong;
        }

        public String getAboutUs() {
            return aboutUs;
        }

        public String getDeleveryStartTime() {
            return deleveryStartTime;
        }

        public String getDeleveryEndTime() {
            return deleveryEndTime;
        }

        public String getMobileNumber1() {
            return mobileNumber1;
        }

        public String getMobileNumber2() {
            return mobileNumber2;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
