package com.gardeno.royalhouse.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply that lists a branch's reviews.
 */
public class ReviewsResponse {

    @SerializedName("review_list")
    @Expose
    private List<Review> reviewList;

    public List<Review> getReviewList() {
        return reviewList;
    }

    /**
     * rating is a number as a string, e.g. "4.0"; id is numeric too (the list is sorted by it).
     */
    public static class Review {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("review")
        @Expose
        private String review;
        @SerializedName("rating")
        @Expose
        private String rating;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getReview() {
            return review;
        }

        public String getRating() {
            return rating;
        }
    }
}
