/*
 * Gson model for a rectangle given by its northeast and southwest corners; either corner is null
 * when its key is missing.
 */
package com.gardeno.royalhouse.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Viewport {

    @SerializedName("northeast")
    @Expose
    private NortheastSub mNortheast;
    @SerializedName("southwest")
    @Expose
    private SouthwestSub mSouthwest;

    public NortheastSub getmNortheast() {
        return mNortheast;
    }

    public void setmNortheast(NortheastSub mNortheast) {
        this.mNortheast = mNortheast;
    }

    public SouthwestSub getmSouthwest() {
        return mSouthwest;
    }

    public void setmSouthwest(SouthwestSub mSouthwest) {
        this.mSouthwest = mSouthwest;
    }

}
