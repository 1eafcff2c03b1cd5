package com.gardeno.royalhouse.view;

import android.graphics.Rect;

/**
* A callback that receives the system window insets.
*/
public interface OnInsetsCallback {
    /**
     * Called with the new insets when they change.
     */
    void onInsetsChanged(Rect insets);
}
