/*
 * A ProgressDialog that draws only the custom_progressdialog layout on a transparent window,
 * cannot be cancelled, and skips dismissal once its owning activity is destroyed.
 */
package com.gardeno.royalhouse.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.gardeno.royalhouse.R;

public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        // Only an Activity context gets an owner.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The transparent window background leaves only the custom layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back and outside taps cannot close it; only dismiss() does.
        setCancelable(false);
        setOnCancelListener(null);
        setContentView(R.layout.custom_progressdialog);
    }

    @Override
    public void dismiss() {
        // Do nothing once the owning activity is destroyed.
        if (getOwnerActivity() != null && getOwnerActivity().isDestroyed()) {
            return;
        }
        super.dismiss();
    }
}
