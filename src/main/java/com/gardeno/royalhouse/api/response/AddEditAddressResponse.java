package com.gardeno.royalhouse.api.response;

/**
 * Reply to adding, editing or deleting a saved address.
 */
public class AddEditAddressResponse extends StatusResponse {
}
