package com.gardeno.royalhouse.api.response;

/**
 * Reply to a password reset request.
 */
public class ForgotPasswordResponse extends StatusResponse {
}
