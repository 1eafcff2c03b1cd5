package com.gardeno.royalhouse.api.service;

import com.gardeno.royalhouse.api.response.PlaceDetails;

/**
 * AddressListener provide address, throw place details response.
 */

public interface AddressListener {
    /**
     * Called with the address fields parsed from one place lookup.
     */
    public void submitAddress(PlaceDetails pd);
}
