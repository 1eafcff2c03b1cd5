/*
 * Carries the id of an address that changed, so receivers can react to it.
 */
package com.gardeno.royalhouse.events;

public class AddressUpdatedEvent {
    private String addressId;

    public AddressUpdatedEvent(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressId() {
        return addressId;
    }
}
