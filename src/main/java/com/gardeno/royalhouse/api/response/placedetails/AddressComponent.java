/*
 * Gson model for one address component: a long name, a short name and a list of type tags.
 */
package com.gardeno.royalhouse.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressComponent {

    @SerializedName("long_name")
    @Expose
    private String mLongName;
    @SerializedName("short_name")
    @Expose
    private String mShortName;
    /**
     * Stays null when "types" is missing. A component can carry several tags, so look for a tag
     * anywhere in the list rather than checking only the first entry.
     */
    @SerializedName("types")
    @Expose
    private List<String> mTypes = null;

    public String getmLongName() {
        return mLongName;
    }

    public void setmLongName(String mLongName) {
        this.mLongName = mLongName;
    }

    public String getmShortName() {
        return mShortName;
    }

    public void setmShortName(String mShortName) {
        this.mShortName = mShortName;
    }

    public List<String> getmTypes() {
        return mTypes;
    }

    public void setmTypes(List<String> mTypes) {
        this.mTypes = mTypes;
    }

}
