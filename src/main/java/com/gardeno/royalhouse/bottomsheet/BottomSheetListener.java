/*
 * Callback receiving the tapped view and the chosen option from a bottom sheet.
 */
package com.gardeno.royalhouse.bottomsheet;

import android.view.View;

public interface BottomSheetListener {

    void onOptionClick(View view, BottomSheetOption option);
}
