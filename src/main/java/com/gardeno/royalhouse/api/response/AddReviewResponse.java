package com.gardeno.royalhouse.api.response;

/**
 * Reply to adding a review.
 */
public class AddReviewResponse extends StatusResponse {
}
