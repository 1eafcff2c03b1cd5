package com.gardeno.royalhouse.api.response;

/**
 * Reply to a sign-up.
 */
public class SignUpResponse extends StatusResponse {
}
