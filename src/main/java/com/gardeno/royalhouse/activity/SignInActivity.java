/*
 * Signs a user in with email and password against the login service for the branch kept in user
 * preferences. On a valid reply it stores the returned user, marks them logged in and finishes
 * with RESULT_OK. Fields are prefilled from remembered credentials at start, and the remember
 * checkbox decides after a successful login whether those are saved or blanked. Input is checked
 * locally, then connectivity, then the request is sent; two links open the sign-up screen (for a
 * result) and the forgot-password screen.
 */
package com.gardeno.royalhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.LoginRequest;
import com.gardeno.royalhouse.api.response.LoginResponse;
import com.gardeno.royalhouse.api.service.LoginSignUpService;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.LogUtils;
import com.gardeno.royalhouse.utils.NetworkUtils;
import com.gardeno.royalhouse.utils.PreferenceHelper;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;

public class SignInActivity extends BaseAppCompatActivity {
    private static final String TAG = LogUtils.makeLogTag(SignUpActivity.class.getSimpleName());
    @BindView(R.id.cb_remember)
    AppCompatCheckBox cbRemember;
    @BindView(R.id.edt_email)
    EditText etEmail;
    @BindView(R.id.edt_password)
    EditText etPassword;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty default means nothing is prefilled until a login succeeds with remember
        // checked.
        etEmail.setText(PreferenceHelper.getInstance(this).getStringValue(Constant.LOGIN_PREF.EMAIL, ""));
        etPassword.setText(PreferenceHelper.getInstance(this).getStringValue(Constant.LOGIN_PREF.PASS, ""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item; only home acts, hiding the keyboard before going back.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();

        }
        return true;
    }

    @OnClick(R.id.tv_signup)
    public void onSignUpClick(View view) {
        startActivityForResult(new Intent(this,
                SignUpActivity.class), Constant.REQUEST_CODES.REQUEST_CODE_SIGN_UP);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.tv_forgot_password)
    public void onForgotPasswordClick() {
        startActivity(new Intent(this,
                ForgotPasswordActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick(View view) {
        // Only btn_login is bound to this handler, so the id check passes for clicks coming
        // through the binding.
        if (view.getId() == R.id.btn_login) {
            // Each invalid field gets its own error, so a bad email and a short password show both
            // messages at once; the request runs only when both pass.
            if (!AppUtils.isValidEmail(getEmail()) || !AppUtils.isValidPassword(getPassword())) {
                if (!AppUtils.isValidEmail(getEmail()))
                    etEmail.setError("Enter valid email");
                if (!AppUtils.isValidPassword(getPassword()))
                    etPassword.setError("Password must be minimum 6 characters long");
            } else {
                AppUtils.hideSoftKeyboard(this);
                callLogInApi();
            }
        }
    }

    private void callLogInApi() {
        if (!NetworkUtils.isNetworkAvailable(SignInActivity.this)) {
            NetworkUtils.showNetworkAlert(SignInActivity.this);
        } else {
            String branchId = UserPreference.getInstance(this).getBranchId();
            // The branch id from preferences is sent with the email and password exactly as typed.
            LoginRequest loginRequest = new LoginRequest().withBranchId(branchId).withEmail(getEmail()).withPassword(getPassword());

            Observable<LoginResponse> loginObservable = ApiHelper.getInstance(this)
                    .provideService(LoginSignUpService.class)
                    .doSignIn(loginRequest);

            showDialog();

            disposable = RxJava2ApiCallHelper.call(loginObservable, new RxJava2ApiCallback<LoginResponse>() {

                @Override
                public void onSuccess(LoginResponse loginResponse) {
                    hideDialog();
                    showToast(loginResponse.getMessage());
                    // A false status shows only the server message and keeps the screen open; a
                    // true status still needs non-null data with a non-null id before anything is
                    // stored.
                    if (loginResponse.getStatus()) {
                        if (loginResponse.getData() != null) {
                            if (loginResponse.getData().getId() != null) {
                                // The user is stored and marked logged in, and the result is set
                                // before finish so the caller receives RESULT_OK.
                                UserPreference.getInstance(SignInActivity.this).setUserData(loginResponse.getData());
                                UserPreference.getInstance(SignInActivity.this).setUserLogin(true);
                                showToast(loginResponse.getMessage());
                                setResult(RESULT_OK);
                                // The checkbox is read when the reply arrives, not when the button
                                // was pressed; unchecked writes blanks so the next launch prefills
                                // nothing.
                                if (cbRemember.isChecked()) {
                                    PreferenceHelper.getInstance(SignInActivity.this).setValue(Constant.LOGIN_PREF.EMAIL, getEmail());
                                    PreferenceHelper.getInstance(SignInActivity.this).setValue(Constant.LOGIN_PREF.PASS, getPassword());
                                } else {
                                    PreferenceHelper.getInstance(SignInActivity.this).setValue(Constant.LOGIN_PREF.EMAIL, "");
                                    PreferenceHelper.getInstance(SignInActivity.this).setValue(Constant.LOGIN_PREF.PASS, "");
                                }
                                finish();
                            } else {
                                showToast("user id null");
                            }
                        } else {
                            showToast("user data null");
                        }

                    }
                }

                @Override
                public void onFailed(Throwable error) {
                    // A failure leaves the fields and stored preferences untouched.
                    hideDialog();
                    showToast("Something went wrong");
                    Log.d(TAG, "onFailed: " + error.getMessage());
                }
            });
        }
    }

    private String getEmail() {
        // Returns the text untrimmed, so surrounding spaces reach both validation and the request.
        return etEmail.getText().toString();
    }

    private String getPassword() {
        return etPassword.getText().toString();
    }

}
