/*
 * Connects SignUpActivity's four text fields, terms checkbox and sign-up button to views found in
 * a view tree, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as the tree. The two-argument one lets the base binding run first, then assigns the fields
 * and forwards button clicks to onClick. unbind may run only once per instance.
 */
package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

public class SignUpActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private SignUpActivity target;

  private View btnSignup;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cbTerms'", AppCompatCheckBox.class);
    btnSignup = Utils.findRequiredView(source, R.id.btn_signup, "method 'onClick'");
    // The debouncing listener drops clicks that arrive in quick succession before calling onClick.
    btnSignup.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etMobile = null;
    target.etPassword = null;
    target.etName = null;
    target.cbTerms = null;

    // The listener captures the activity, so it is detached here to release that reference. The
    // base unbind runs last, reversing the constructor's order.
    btnSignup.setOnClickListener(null);
    btnSignup = null;

    super.unbind();
  }
}
