/*
 * Gson model of a latitude and longitude; they are boxed Doubles, so a missing coordinate stays
 * null instead of 0.0.
 */
package com.gardeno.royalhouse.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A point in degrees.
 */
public class Location {

    @SerializedName("lat")
    @Expose
    private Double mLat;
    @SerializedName("lng")
    @Expose
    private Double mLng;

    public Double getmLat() {
        return mLat;
    }

    public Double getmLng() {
        return mLng;
    }

}
