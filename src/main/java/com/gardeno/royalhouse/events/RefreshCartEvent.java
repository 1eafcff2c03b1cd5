package com.gardeno.royalhouse.events;

/**
 * Event to refresh the cart
 */

public class RefreshCartEvent {
    /**
     * Carries no data; the event type alone is the signal.
     */
    public RefreshCartEvent (){

    }
}
