package com.gardeno.royalhouse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status and message of a reply; the replies whose callers read them extend it.
 */
public class StatusResponse {

    /**
     * false when the key is missing from the reply.
     */
    @SerializedName("royalhouse")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
