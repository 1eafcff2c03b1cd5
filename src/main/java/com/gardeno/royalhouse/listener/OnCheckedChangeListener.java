/*
 * Reports a toggled compound button with its item and list position.
 */
package com.gardeno.royalhouse.listener;

import android.widget.CompoundButton;

public interface OnCheckedChangeListener<T> {
    void onDialogCheckedChange(CompoundButton compoundButton, boolean isChecked, T t, int position);
}
