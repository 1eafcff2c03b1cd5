/*
 * Callback interface receiving the view that was clicked.
 */
package com.gardeno.royalhouse.bottomsheet;

import android.view.View;

public interface BottomSheetViewListener {

    void onViewClick(View view);
}
