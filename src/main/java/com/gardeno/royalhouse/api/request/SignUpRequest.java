/*
 * Gson request body for sign-up, with six fields mapped to snake_case keys. Each with* method sets
 * one field and returns this, so a request can be built in one chained expression.
 */
package com.gardeno.royalhouse.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpRequest {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("branch_id")
    public String branchId;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("phone_number")
    public String phoneNumber;

    @Expose
    @SerializedName("password")
    public String password;

    @Expose
    @SerializedName("signup_from")
    public String signupFrom;

    /**
     * Leaves every field null until a with* call sets it. For example, new
     * SignUpRequest().withEmail(e).withPassword(p) serialises, under Gson's default of skipping
     * nulls, to just "email" and "password".
     */
    public SignUpRequest() {
    }

    public SignUpRequest withEmail(String email) {
        this.email = email;
        return this;
    }

    public SignUpRequest withBranchId(String branchId) {
        this.branchId = branchId;
        return this;
    }

    public SignUpRequest withPassword(String password) {
        this.password = password;
        return this;
    }

    public SignUpRequest withName(String name) {
        this.name = name;
        return this;
    }

    public SignUpRequest withSignupFrom(String signupFrom) {
        this.signupFrom = signupFrom;
        return this;
    }

    public SignUpRequest withPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }
}
