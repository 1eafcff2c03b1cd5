/*
 * Carries one user's review of one branch under the keys branch_id, user_id, rating and review.
 * rating is a String, so any number formatting is up to the caller.
 */
package com.gardeno.royalhouse.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddReviewRequest {

    @SerializedName("branch_id")
    @Expose
    private String branchId;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("rating")
    @Expose
    private String rating;

    @SerializedName("review")
    @Expose
    private String review;

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
