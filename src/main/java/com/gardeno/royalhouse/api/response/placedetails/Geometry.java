/*
 * Gson model for a place's geometry: bounds, a location point, a location-type string and a
 * viewport. Each nested object is mapped by its own class. Any missing key leaves its field null,
 * so check each level before chaining getters such as getmLocation().
 */
package com.gardeno.royalhouse.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geometry {

    @SerializedName("bounds")
    @Expose
    private Bounds mBounds;
    @SerializedName("location")
    @Expose
    private Location mLocation;
    @SerializedName("location_type")
    @Expose
    private String mLocationType;
    /**
     * Holds the northeast and southwest corners as mapped by Viewport.
     */
    @SerializedName("viewport")
    @Expose
    private Viewport mViewport;

    public Bounds getmBounds() {
        return mBounds;
    }

    public void setmBounds(Bounds mBounds) {
        this.mBounds = mBounds;
    }

    public Location getmLocation() {
        return mLocation;
    }

    public void setmLocation(Location mLocation) {
        this.mLocation = mLocation;
    }

    public String getmLocationType() {
        return mLocationType;
    }

    public void setmLocationType(String mLocationType) {
        this.mLocationType = mLocationType;
    }

    public Viewport getmViewport() {
        return mViewport;
    }

    public void setmViewport(Viewport mViewport) {
        this.mViewport = mViewport;
    }

}
