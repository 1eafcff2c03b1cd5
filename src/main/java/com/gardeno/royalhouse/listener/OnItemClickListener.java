/*
 * Reports a clicked view with its typed model and list position.
 */
package com.gardeno.royalhouse.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T model, int position);
}
