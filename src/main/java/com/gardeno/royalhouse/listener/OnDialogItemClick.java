/*
 * Passes a dialog fragment, the clicked view and a data bundle to the callee.
 */
package com.gardeno.royalhouse.listener;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

public interface OnDialogItemClick {
    void onDialogItemClick(DialogFragment dialog, View v, Bundle data);
}
