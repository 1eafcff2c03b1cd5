/*
 * Holds the sign-in body of branch id, email and password. Each with-method sets one field and
 * returns this, so the calls can be chained in any order.
 */
package com.gardeno.royalhouse.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-in body built by chaining, as SignUpRequest is.
 */
public class LoginRequest {

    /**
     * The fields are also public, so they can be set directly without the chain.
     */
    @Expose
    @SerializedName("branch_id")
    public String branchId;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("password")
    public String password;

    public LoginRequest() {
    }

    public LoginRequest withBranchId(String branchId) {
        this.branchId = branchId;
        return this;
    }

    public LoginRequest withEmail(String email) {
        this.email = email;
        return this;
    }

    public LoginRequest withPassword(String password) {
        this.password = password;
        return this;
    }
}
