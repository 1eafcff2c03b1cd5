package com.gardeno.royalhouse.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The southwest corner of a rectangle, in degrees.
 */
public class SouthwestSub {

    @SerializedName("lat")
    @Expose
    private Double mLat;
    @SerializedName("lng")
    @Expose
    private Double mLng;

}
