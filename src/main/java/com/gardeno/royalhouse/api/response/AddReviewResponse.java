package com.gardeno.royalhouse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding a review.
 */
public class AddReviewResponse {

    /**
     * false when the key is missing from the reply.
     */
    @SerializedName("royalhouse")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
