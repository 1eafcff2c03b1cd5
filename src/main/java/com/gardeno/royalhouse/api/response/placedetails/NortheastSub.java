package com.gardeno.royalhouse.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The northeast corner of a rectangle, in degrees.
 */
public class NortheastSub {

    @SerializedName("lat")
    @Expose
    private Double mLat;
    @SerializedName("lng")
    @Expose
    private Double mLng;

}
