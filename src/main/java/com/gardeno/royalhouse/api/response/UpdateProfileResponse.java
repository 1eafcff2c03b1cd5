package com.gardeno.royalhouse.api.response;

/**
 * Reply to a profile update.
 */
public class UpdateProfileResponse extends StatusResponse {
}
