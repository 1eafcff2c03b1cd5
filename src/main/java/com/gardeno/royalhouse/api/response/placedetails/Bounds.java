package com.gardeno.royalhouse.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Rectangle given by its northeast and southwest corners.
 */
public class Bounds {

    @SerializedName("northeast")
    @Expose
    private NortheastSub mNortheast;
    @SerializedName("southwest")
    @Expose
    private SouthwestSub mSouthwest;

}
