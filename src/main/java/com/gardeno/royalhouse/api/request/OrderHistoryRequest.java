/*
 * Sends only the user id, under the key user_id, to ask for that user's past orders.
 */
package com.gardeno.royalhouse.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderHistoryRequest {

    @SerializedName("user_id")
    @Expose
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
