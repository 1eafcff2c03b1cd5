package com.gardeno.royalhouse.api.response;

/**
 * Reply to a password change.
 */
public class ChangePasswordResponse extends StatusResponse {
}
