/*
 * Binds the forgot-password screen: the email field goes into the activity, and the reset button's
 * clicks are routed to onResetPasswordClick. unbind clears the field and detaches the click
 * listener, then lets the base binding release its own views.
 */
package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

public class ForgotPasswordActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ForgotPasswordActivity target;

  /**
   * Kept only so unbind can detach the listener set on this button.
   */
  private View btnResetPassword;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'etEmail'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "method 'onResetPasswordClick'");
    btnResetPassword = view;
    // ButterKnife's debouncing listener ignores repeated clicks until the main thread has handled
    // the first, so a quick double tap does not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResetPasswordClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;

    btnResetPassword.setOnClickListener(null);
    btnResetPassword = null;

    super.unbind();
  }
}
