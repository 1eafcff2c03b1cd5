package com.gardeno.royalhouse.events;

/**
 * Event class for firing update user profile event
 */

public class ProfileUpdateEvent {

    /**
     * Carries no data; the event type alone is the signal.
     */
    public ProfileUpdateEvent() {
    }
}
