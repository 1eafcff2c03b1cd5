/*
 * Parcelable holder for a resolved address: street, address line, city, zip, state name and code,
 * country code and name, and coordinates, all as strings. Fields are filled by setters or rebuilt
 * from a Parcel. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order, because a Parcel carries values by position, not by name. The framework uses CREATOR
 * to rebuild instances and arrays.
 */
package com.gardeno.royalhouse.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceDetails implements Parcelable {

    /**
     * Any of these may be null; writeString and readString carry nulls through unchanged.
     */
    private String mStreet;
    private String mAddressLine1;
    private String mCityName;
    private String mZipCode;
    private String mStateName;
    private String mStateCode;
    private String mCountryCode;
    private String mCountryName;
    /**
     * Latitude and longitude are strings, so parse them to numbers before any map or distance
     * math.
     */
    private String mLatitude;
    private String mLongitude;

    /**
     * Reads the fields in the order writeToParcel wrote them. If one read is missing or moved,
     * every later field shifts; for example, skipping the city read puts the zip code into
     * mCityName.
     */
    public PlaceDetails(Parcel in) {
        mStreet = in.readString();
        mAddressLine1 = in.readString();
        mCityName = in.readString();
        mZipCode = in.readString();
        mStateName = in.readString();
        mStateCode = in.readString();
        mCountryCode = in.readString();
        mCountryName = in.readString();
        mLatitude = in.readString();
        mLongitude = in.readString();
    }

    /**
     * Leaves every field null, for building with setters.
     */
    public PlaceDetails() {

    }

    public String getmStreet() {
        return mStreet;
    }

    public void setmStreet(String mStreet) {
        this.mStreet = mStreet;
    }

    public String getmAddressLine1() {
        return mAddressLine1;
    }

    public void setmAddressLine1(String mAddressLine1) {
        this.mAddressLine1 = mAddressLine1;
    }

    public String getmCityName() {
        return mCityName;
    }

    public void setmCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    public String getmZipCode() {
        return mZipCode;
    }

    public void setmZipCode(String mZipCode) {
        this.mZipCode = mZipCode;
    }

    public String getmStateName() {
        return mStateName;
    }

    public void setmStateName(String mStateName) {
        this.mStateName = mStateName;
    }

    public String getmStateCode() {
        return mStateCode;
    }

    public void setmStateCode(String mStateCode) {
        this.mStateCode = mStateCode;
    }

    public String getmCountryCode() {
        return mCountryCode;
    }

    public void setmCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public String getmCountryName() {
        return mCountryName;
    }

    public void setmCountryName(String mCountryName) {
        this.mCountryName = mCountryName;
    }

    public String getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format and must match the Parcel constructor one to one.
        dest.writeString(mStreet);
        dest.writeString(mAddressLine1);
        dest.writeString(mCityName);
        dest.writeString(mZipCode);
        dest.writeString(mStateName);
        dest.writeString(mStateCode);
        dest.writeString(mCountryCode);
        dest.writeString(mCountryName);
        dest.writeString(mLatitude);
        dest.writeString(mLongitude);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Must be a public static final field named CREATOR, or the framework cannot rebuild this type
     * from a Parcel.
     */
    public static final Creator<PlaceDetails> CREATOR = new Creator<PlaceDetails>() {
        @Override
        public PlaceDetails createFromParcel(Parcel in) {
            return new PlaceDetails(in);
        }

        @Override
        public PlaceDetails[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new PlaceDetails[size];
        }
    };
}
