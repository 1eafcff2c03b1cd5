package com.gardeno.royalhouse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reply that carries only a status and a message; the replies below extend it.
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
