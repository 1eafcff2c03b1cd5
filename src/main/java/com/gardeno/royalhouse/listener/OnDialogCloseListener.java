/*
 * Single no-argument callback invoked when a dialog closes.
 */
package com.gardeno.royalhouse.listener;

public interface OnDialogCloseListener {
    void onDialogClose();
}
