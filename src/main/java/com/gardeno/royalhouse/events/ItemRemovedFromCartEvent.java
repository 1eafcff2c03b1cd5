/*
 * Carries the id of an item taken out of the cart; the id can also be replaced after construction.
 */
package com.gardeno.royalhouse.events;

public class ItemRemovedFromCartEvent {

    private String mItemId;

    public ItemRemovedFromCartEvent(String mItemId) {
        this.mItemId = mItemId;
    }

    public String getmItemId() {
        return mItemId;
    }

    public void setmItemId(String mItemId) {
        this.mItemId = mItemId;
    }
}
