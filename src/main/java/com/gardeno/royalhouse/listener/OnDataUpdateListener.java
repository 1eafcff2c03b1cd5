/*
 * Single no-argument callback fired when some data has been updated.
 */
package com.gardeno.royalhouse.listener;

public interface OnDataUpdateListener {
    void onDataUpdate();
}
