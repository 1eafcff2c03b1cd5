/*
 * Holds the JSON body for a change to a saved address, which Gson writes with each field under its
 * @SerializedName key. Callers set only the fields their mode needs. With Gson's default settings,
 * fields left null are not written, so an unset field is absent rather than sent empty.
 */
package com.gardeno.royalhouse.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for adding, editing or deleting a saved address; mode is "add", "edit" or "delete".
 */
public class AddEditAddressRequest {

    @SerializedName("mode")
    @Expose
    private String mode;

    @SerializedName("address_name")
    @Expose
    private String addressName;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("house_no")
    @Expose
    private String houseNo;

    @SerializedName("apartment_name")
    @Expose
    private String apartmentName;

    /**
     * One string, not two numbers, in the same "lat,lng" form as Address.latlong.
     */
    @SerializedName("latlong")
    @Expose
    private String latlong;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("id")
    @Expose
    private String id;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public void setApartmentName(String apartmentName) {
        this.apartmentName = apartmentName;
    }

    public void setLatlong(String latlong) {
        this.latlong = latlong;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
