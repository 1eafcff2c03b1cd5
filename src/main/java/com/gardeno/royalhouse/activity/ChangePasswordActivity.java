/*
 * Screen for changing the logged-in user's password. Tapping the button runs validatePassword, and
 * a request is sent only when every check passes. The request carries the current and new
 * passwords and the stored user id. The server's message is always shown, and the screen closes
 * only when the returned status is true. Closing goes through onBackPressed, which adds a slide
 * animation.
 */
package com.gardeno.royalhouse.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.ChangePasswordRequest;
import com.gardeno.royalhouse.api.response.ChangePasswordResponse;
import com.gardeno.royalhouse.api.service.LoginSignUpService;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.LogUtils;
import com.gardeno.royalhouse.utils.NetworkUtils;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;

public class ChangePasswordActivity extends BaseAppCompatActivity {

    /**
     * Log tag built from the class's simple name.
     */
    private final static String TAG = LogUtils.makeLogTag(ChangePasswordActivity.class.getSimpleName());

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etCurrentPassword)
    AppCompatEditText etCurrentPassword;
    @BindView(R.id.etNewPassword)
    AppCompatEditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    AppCompatEditText etConfirmPassword;
    @BindView(R.id.btn_change_password)
    AppCompatButton btnChangePassword;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.str_change_password));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        // Every menu item is reported as handled. Only the home arrow hides the keyboard and goes
        // back.
        return true;
    }

    private String getCurrentPassword() {
        return etCurrentPassword.getText().toString();
    }

    private String getNewPassword() {
        return etNewPassword.getText().toString();
    }

    private String getConfirmedNewPassword() {
        return etConfirmPassword.getText().toString();
    }

    @OnClick(R.id.btn_change_password)
    public void onChangePasswordClick(View view) {
        // The keyboard is hidden only after validation passes, so an invalid form shows its error
        // with the keyboard still open.
        if (validatePassword()) {
            AppUtils.hideSoftKeyboard(this);
            doUpdatePassword();
        }
    }

    private void doUpdatePassword() {
        // Without a network, an alert is shown and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
            return;
        }

        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        changePasswordRequest.setCurrentPassword(getCurrentPassword());
        changePasswordRequest.setNewPassword(getNewPassword());
        // The user id comes from stored user data, not from the form.
        changePasswordRequest.setUserId(UserPreference.getInstance(this).getUserData().getId());

        LoginSignUpService loginSignUpService = ApiHelper.getInstance(this).provideService(LoginSignUpService.class);
        Observable<ChangePasswordResponse> call = loginSignUpService.doChangePassword(changePasswordRequest);

        showDialog();

        disposable = RxJava2ApiCallHelper.call(call, new RxJava2ApiCallback<ChangePasswordResponse>() {
            @Override
            public void onSuccess(ChangePasswordResponse model) {
                hideDialog();
                // A false status, such as a rejected current password, keeps the form open with
                // its text for another try.
                showToast(model.getMessage());
                if (model.getStatus()) {
                    onBackPressed();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideDialog();
                // On failure the form stays filled, and only the generic toast and a log line
                // result.
                showToast("Something went wrong");
                Log.d(TAG, "onFailed: " + e.getMessage());
            }
        });

    }

    /**
     * Checks run in order and stop at the first failure, which gets the error text and focus.
     * Example with current "secret1": a new "abc12" fails the length check because 5 < 6. A new
     * "secret1" fails the same-as-current check. A new "newpass1" with confirm "newpass2" fails
     * the match check. Lengths count characters as typed, with no trimming.
     */
    private boolean validatePassword() {
        // Checks for currentPassword
        if (TextUtils.isEmpty(getCurrentPassword())) {
            etCurrentPassword.setError("Password field must not be empty");
            etCurrentPassword.requestFocus();
            return false;
        }
        // checks for newPassword
        else if (TextUtils.isEmpty(getNewPassword())) {
            etNewPassword.setError("Password field must not be empty");
            etNewPassword.requestFocus();
            return false;
        }
        // check for minimum password length
        else if (getNewPassword().length() < 6) {
            etNewPassword.setError("Password should be minimum 6 characters long");
            etNewPassword.requestFocus();
            return false;
        }
        // check if current password and new password is not same
        else if (getCurrentPassword().equals(getNewPassword())) {
            etNewPassword.setError("Current Password and New Password cannot be the same");
            etNewPassword.requestFocus();
            return false;
        }
        // check if new password equals to confirm new password
        else if (!getNewPassword().equals(getConfirmedNewPassword())) {
            etConfirmPassword.setError("Passwords do not match");
            etConfirmPassword.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the slide animation replaces the default exit transition. A
        // successful change also closes through here, so it animates the same way.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
