/*
 * Maps the saved-addresses reply into a list of Address objects. An Address can also be built on
 * the phone through its setters and is passed between screens as a Parcelable. getUserAddress is
 * the only computed value: it returns the server's text if there is any and otherwise builds a
 * line from the parts. The Parcel format covers all seven fields, userAddress included, so an
 * address from the server keeps its text after a round trip.
 */
package com.gardeno.royalhouse.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply that lists a user's saved addresses.
 */
public class FetchAddressResponse {

    @SerializedName("data")
    @Expose
    private List<Address> data;

    /**
     * Null if the reply has no data key.
     */
    public List<Address> getData() {
        return data;
    }

    /**
     * One delivery address. location is the picked place's text, address the street and latlong
     * "lat,lng". Parcelable only (also being Serializable would make putExtra ambiguous).
     */
    public static class Address implements Parcelable {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("address_name")
        @Expose
        private String addressName;
        @SerializedName("location")
        @Expose
        private String location;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("landmark")
        @Expose
        private String landmark;
        @SerializedName("latlong")
        @Expose
        private String latlong;
        @SerializedName("user_address")
        @Expose
        private String userAddress;

        /**
         * The setters let a caller fill an Address by hand. userAddress has no setter, so an
         * Address built that way keeps it null and getUserAddress falls back to the joined parts.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLandmark() {
            return landmark;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public String getLatlong() {
            return latlong;
        }

        public void setLatlong(String latlong) {
            this.latlong = latlong;
        }

        /**
         * The full address as the server wrote it. An address made on the phone (a guest's) has
         * none, so address, landmark and location are then joined with ", ", skipping empty ones.
         */
        public String getUserAddress() {
            // A non-null userAddress is returned even when it is empty; the parts are used only
            // when it is null.
            if (userAddress != null) {
                return userAddress;
            }
            // For example, address "12 Main St", landmark "" and location "Park View" give "12
            // Main St, Park View". The empty landmark is skipped, and the separator goes only
            // between parts that are kept.
            StringBuilder joined = new StringBuilder();
            // The order is fixed: address, then landmark, then location.
            for (String part : new String[]{address, landmark, location}) {
                if (part != null && part.length() > 0) {
                    if (joined.length() > 0) {
                        joined.append(", ");
                    }
                    joined.append(part);
                }
            }
            // If all three parts are null or empty, the result is an empty string, not null.
            return joined.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seven strings in field order. writeString accepts null, so unset fields come back
         * as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.addressName);
            dest.writeString(this.location);
            dest.writeString(this.address);
            dest.writeString(this.landmark);
            dest.writeString(this.latlong);
            dest.writeString(this.userAddress);
        }

        /**
         * No-arg constructor, used by Gson and for building an Address by hand before calling the
         * setters.
         */
        public Address() {
        }

        /**
         * Reads must follow the exact order of writeToParcel.
         */
        protected Address(Parcel in) {
            this.id = in.readString();
            this.addressName = in.readString();
            this.location = in.readString();
            this.address = in.readString();
            this.landmark = in.readString();
            this.latlong = in.readString();
            this.userAddress = in.readString();
        }

        /**
         * Rebuilds an Address when it is read from an Intent extra or a Bundle.
         */
        public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel source) {
                return new Address(source);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
    }
}
