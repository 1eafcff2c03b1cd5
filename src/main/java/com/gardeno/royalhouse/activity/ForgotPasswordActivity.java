/*
 * Lets a user request a password reset by email. A tap on the reset button checks the email text
 * and hides the keyboard. If a network is available, it sends the email to the reset endpoint
 * while a progress dialog shows. The reply's message is toasted, and the screen closes with a
 * slide-out animation only when the reply's status is true. The subscription is kept in the base
 * class's disposable field.
 */
package com.gardeno.royalhouse.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.ForgotPasswordRequest;
import com.gardeno.royalhouse.api.response.ForgotPasswordResponse;
import com.gardeno.royalhouse.api.service.LoginSignUpService;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.LogUtils;
import com.gardeno.royalhouse.utils.NetworkUtils;

import io.reactivex.Observable;

public class ForgotPasswordActivity extends BaseAppCompatActivity {

    private static final String TAG = LogUtils.makeLogTag(ForgotPasswordActivity.class.getSimpleName());
    @BindView(R.id.edt_email)
    AppCompatEditText etEmail;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick(R.id.btn_reset_password)
    public void onResetPasswordClick(View view) {
        // An invalid email marks the field with an error and sends nothing.
        if (AppUtils.isValidEmail(getEmail())) {
            AppUtils.hideSoftKeyboard(this);
            callForgotPasswordApi();
        } else {
            etEmail.setError("Enter valid email");
        }
    }

    private void callForgotPasswordApi() {

        // Without a network only the alert is shown; the dialog is never opened, so there is
        // nothing to hide.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(ForgotPasswordActivity.this);
            return;
        }
        ForgotPasswordRequest data = new ForgotPasswordRequest();
        data.setEmail(getEmail());
        Observable<ForgotPasswordResponse> api = ApiHelper.getInstance(ForgotPasswordActivity.this).provideService(LoginSignUpService.class).doResetPassword(data);
        showDialog();
        // Both callbacks hide the dialog opened just before, so it closes whether the request
        // succeeds or fails.
        disposable = RxJava2ApiCallHelper.call(api, new RxJava2ApiCallback<ForgotPasswordResponse>() {
            @Override
            public void onSuccess(ForgotPasswordResponse response) {
                hideDialog();
                // The message is shown whatever the status; a false status keeps the user on this
                // screen to try again.
                showToast(response.getMessage());
                if (response.getStatus()) {
                    onBackPressed();
                }
            }

            @Override
            public void onFailed(Throwable error) {
                hideDialog();
                // A failure is only logged; the user sees nothing beyond the dialog closing.
                Log.d(TAG, "onFailed: " + error.getMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        // Every menu item is reported as handled, but only the home item acts.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling, so the closing transition uses the left-in, right-out
        // animations.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    private String getEmail() {
        return etEmail.getText().toString();
    }
}
