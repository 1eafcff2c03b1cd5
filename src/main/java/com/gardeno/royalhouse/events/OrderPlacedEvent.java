package com.gardeno.royalhouse.events;

/**
 * Event triggered when user place an order successfully
 */

public class OrderPlacedEvent {
    /**
     * Carries no data; the event type alone is the signal.
     */
    public OrderPlacedEvent(){

    }
}
