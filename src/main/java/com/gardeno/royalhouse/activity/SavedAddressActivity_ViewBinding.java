/*
 * Looks up the saved-address screen's toolbar, list and the two overlay pages with their text and
 * image views, storing each in the activity's fields, and nulls them all on unbind. The
 * one-argument constructor searches the window's decor view. The base binding sets up its own
 * fields before these and clears them after.
 */
package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

public class SavedAddressActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    /**
     * Null after unbind, so a second unbind call throws instead of running again.
     */
    private SavedAddressActivity target;

    @UiThread
    public SavedAddressActivity_ViewBinding(SavedAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SavedAddressActivity_ViewBinding(SavedAddressActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The two overlay pages use the untyped lookup because their fields are plain View; it
        // still throws if the id is missing.
        target.viewNoInternet = Utils.findRequiredView(source, R.id.view_no_internet, "field 'viewNoInternet'");
        target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", AppCompatTextView.class);
        target.rvSavedAddress = Utils.findRequiredViewAsType(source, R.id.rv_saved_address, "field 'rvSavedAddress'", RecyclerView.class);
        target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
        // The view with id iv_empty is stored in the field ivNoData.
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivNoData'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        SavedAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated call is caught by the check above.
        this.target = null;

        target.toolbar = null;
        target.viewNoInternet = null;
        target.tvTryAgain = null;
        target.rvSavedAddress = null;
        target.viewNoData = null;
        target.tvNoData = null;
        target.ivNoData = null;

        // The base class unbinds last, after this class's fields are already null.
        super.unbind();
    }
}
