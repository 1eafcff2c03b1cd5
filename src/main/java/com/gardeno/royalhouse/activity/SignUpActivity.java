/*
 * Collects a new user's name, email, mobile number and password plus a terms checkbox, and
 * registers the user for the branch stored in UserPreference. A tap on the sign-up button reaches
 * onClick, which either marks every invalid field or hides the keyboard and calls callSignUpApi.
 * That method checks connectivity, builds a SignUpRequest from the raw field text, shows a
 * progress dialog and runs the call through RxJava2ApiCallHelper. Only a response with a true
 * status closes the screen with RESULT_OK. Toolbar home and system back both leave through
 * onBackPressed, so every exit uses the same slide animation.
 */
package com.gardeno.royalhouse.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.SignUpRequest;
import com.gardeno.royalhouse.api.response.SignUpResponse;
import com.gardeno.royalhouse.api.service.LoginSignUpService;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.LogUtils;
import com.gardeno.royalhouse.utils.NetworkUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;

public class SignUpActivity extends BaseAppCompatActivity {

    private static final String TAG = LogUtils.makeLogTag(SignUpActivity.class.getSimpleName());
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.etMobile)
    AppCompatEditText etMobile;
    @BindView(R.id.etPassword)
    AppCompatEditText etPassword;
    @BindView(R.id.etName)
    AppCompatEditText etName;

    @BindView(R.id.cb_terms)
    AppCompatCheckBox cbTerms;

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_signup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Restricts what can be typed into the name field from the start, instead of relying only on
     * the check made at submit time.
     */
    private void initViews() {
        etName.setFilters(new InputFilter[]{AppUtils.getNameFilters()});
    }

    @OnClick(R.id.btn_signup)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_signup:
                // All five checks must pass before any request is made.
                if (cbTerms.isChecked() && AppUtils.isValidName(getName(), false) && AppUtils.isValidEmail(getEmail())
                        && AppUtils.isValidPassword(getPassword())
                        && AppUtils.isMobileNumber(getMobileNo())) {
                    AppUtils.hideSoftKeyboard(this);
                    callSignUpApi();
                } else {
                    // Each check is repeated on its own rather than stopping at the first failure,
                    // so the user sees every bad field at once. With all fields valid but the box
                    // unchecked, only the terms toast appears.
                    if (!AppUtils.isValidName(getName(), false)) {
                        etName.setError("Enter valid name");
                    }
                    if (!AppUtils.isValidEmail(getEmail())) {
                        etEmail.setError("Enter valid email");
                    }
                    if (!AppUtils.isMobileNumber(getMobileNo())) {
                        etMobile.setError("Enter valid mobile number");
                    }
                    if (!AppUtils.isValidPassword(getPassword())) {
                        etPassword.setError("Password must be minimum 6 characters long");
                    }
                    if (!cbTerms.isChecked()) {
                        showToast("Please accept terms and conditions");
                    }
                }
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        // Returns true for every item, so no menu selection is passed on to the superclass; only
        // home has an effect.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the closing screen slides out with the same
        // animation used after a successful sign-up.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    private void callSignUpApi() {
        // Without a connection the user is alerted, and no dialog or request is started.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
            return;
        }
        String branchId = UserPreference.getInstance(this).getBranchId();
        // Field text is sent exactly as typed, without trimming, and the device type is fixed to
        // Android.
        SignUpRequest request = new SignUpRequest()
                .withEmail(etEmail.getText().toString())
                .withName(etName.getText().toString())
                .withPhoneNumber(etMobile.getText().toString())
                .withPassword(etPassword.getText().toString())
                .withSignupFrom(Constant.DEVICE_TYPE.ANDROID)
                .withBranchId(branchId);

        Observable<SignUpResponse> observable = ApiHelper.getInstance(this)
                .provideService(LoginSignUpService.class).doSignUp(request);

        // Shown before subscribing and hidden by both callbacks below.
        showDialog();
        disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<SignUpResponse>() {
            @Override
            public void onSuccess(SignUpResponse signUpResponse) {
                hideDialog();
                // The server message is shown whatever the status; a false status keeps the form
                // open for correction.
                showToast(signUpResponse.getMessage());
                if (signUpResponse.getStatus()) {
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
            }

            @Override
            public void onFailed(Throwable t) {
                // Failure only hides the dialog and logs the message; the form stays as it was.
                hideDialog();
                Log.d(TAG, "onFailed: " + t.getMessage());
            }
        });
    }

    /**
     * Each getter reads the field's current text at call time, so validation sees what is on
     * screen.
     */
    private String getEmail() {
        return etEmail.getText().toString();
    }

    private String getName() {
        return etName.getText().toString();
    }

    private String getPassword() {
        return etPassword.getText().toString();
    }

    private String getMobileNo() {
        return etMobile.getText().toString();
    }
}
