/*
 * Dialog button callback using its own codes (positive 1, negative -1, neutral 0), which differ
 * from DialogInterface's values.
 */
package com.gardeno.royalhouse.listener;

import android.content.DialogInterface;

public interface OnDialogClickListener {

    int BUTTON_POSITIVE = 1;
    int BUTTON_NEGATIVE = -1;
    int BUTTON_NEUTRAL = 0;

    void onDialogClick(DialogInterface dialogInterface, int which);
}
