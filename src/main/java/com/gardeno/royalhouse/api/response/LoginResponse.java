/*
 * Gson model of a sign-in reply: the status and message come from StatusResponse, and the
 * signed-in user's fields come from the "data" object. setName is the only setter, so after
 * parsing, the name is the one user field this code can change.
 */
package com.gardeno.royalhouse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a sign-in. data is the signed-in user, which is also stored as JSON in preferences.
 */
public class LoginResponse extends StatusResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * A string id; the account tests pass it to getSavedAddress to list the user's addresses.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile_number")
        @Expose
        private String mobileNumber;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }
    }
}
