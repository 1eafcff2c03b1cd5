/*
 * Binds the sign-in screen's email, password and remember fields, and attaches click listeners
 * that forward taps on the sign-up, forgot-password and login views to the activity's handler
 * methods. The listeners use ButterKnife's debouncing wrapper, which filters out rapid repeat
 * clicks. Unbind nulls the fields and detaches every listener before the base binding unbinds.
 */
package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

public class SignInActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
    private SignInActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View signUpView;
    private View forgotPasswordView;
    private View loginView;

    @UiThread
    public SignInActivity_ViewBinding(SignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'etPassword'", EditText.class);
        target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'cbRemember'", AppCompatCheckBox.class);
        View view;
        // The description names the handler method, so a missing id reports which handler could
        // not be bound.
        view = Utils.findRequiredView(source, R.id.tv_signup, "method 'onSignUpClick'");
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on because onSignUpClick and onLoginClick take one,
                // while onForgotPasswordClick takes none.
                target.onSignUpClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onForgotPasswordClick'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onForgotPasswordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoginClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind is rejected by the check above.
        this.target = null;

        target.etEmail = null;
        target.etPassword = null;
        target.cbRemember = null;

        // Detaching the listeners stops these views from holding the activity through the
        // anonymous listener classes.
        signUpView.setOnClickListener(null);
        signUpView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
        loginView.setOnClickListener(null);
        loginView = null;

        super.unbind();
    }
}
