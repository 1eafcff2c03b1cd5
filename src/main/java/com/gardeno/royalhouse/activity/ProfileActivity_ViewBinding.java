/*
 * Binds the profile screen's toolbar and three text rows from a view hierarchy into fields of a
 * ProfileActivity, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view, and the base binding runs first on construction and last on unbind.
 */
package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

public class ProfileActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    /**
     * Kept only so unbind can reach the activity; it is set to null on unbind, which is how a
     * second unbind call is detected and rejected.
     */
    private ProfileActivity target;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, with the quoted field description in its message, if the id is
        // missing from the hierarchy or the view is not of the given class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvPersonalInfo = Utils.findRequiredViewAsType(source, R.id.tv_personal_info, "field 'tvPersonalInfo'", AppCompatTextView.class);
        target.tvSavedAddress = Utils.findRequiredViewAsType(source, R.id.tv_saved_address, "field 'tvSavedAddress'", AppCompatTextView.class);
        target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tvChangePassword'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so a repeated call hits the check above instead of
        // running twice.
        this.target = null;

        target.toolbar = null;
        target.tvPersonalInfo = null;
        target.tvSavedAddress = null;
        target.tvChangePassword = null;

        super.unbind();
    }
}
