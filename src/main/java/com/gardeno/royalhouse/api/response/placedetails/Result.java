package com.gardeno.royalhouse.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "result" object of a place details reply: the address parts and the geometry.
 */
public class Result {

    @SerializedName("address_components")
    @Expose
    private List<AddressComponent> mAddressComponents = null;
    @SerializedName("geometry")
    @Expose
    private Geometry mGeometry;

    public List<AddressComponent> getmAddressComponents() {
        return mAddressComponents;
    }

    public Geometry getmGeometry() {
        return mGeometry;
    }

}
