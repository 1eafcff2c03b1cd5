/*
 * Lets the signed-in user change their password from a form with current, new and confirmation
 * fields. A button click runs validatePassword, and only when it passes hides the keyboard and
 * calls doUpdatePassword. That method checks the network, builds a ChangePasswordRequest with the
 * stored user id and sends it through LoginSignUpService. A progress dialog covers the call, and
 * the server's message is toasted. A true status replaces this screen with DashboardFragment, and
 * the call's Disposable goes into the inherited disposable container.
 */
package com.gardeno.royalhouse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.ChangePasswordRequest;
import com.gardeno.royalhouse.api.response.ChangePasswordResponse;
import com.gardeno.royalhouse.api.service.LoginSignUpService;
import com.gardeno.royalhouse.base.BaseFragment;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.LogUtils;
import com.gardeno.royalhouse.utils.NetworkUtils;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ChangePasswordFragment extends BaseFragment {

    private static final String TAG = LogUtils.makeLogTag(ChangePasswordFragment.class.getSimpleName());
    @BindView(R.id.etCurrentPassword)
    AppCompatEditText etCurrentPassword;
    @BindView(R.id.etNewPassword)
    AppCompatEditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    AppCompatEditText etConfirmPassword;
    @BindView(R.id.btn_change_password)
    AppCompatButton btnChangePassword;

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_change_password;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        // The toolbar and drawer come from HomeActivity, so the title is set only when that
        // activity is the host.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();

            ToolbarUtils.setToolbar(activity, activity.getToolbar(), activity.getDrawerLayout(), getString(R.string.str_change_password));
        }

        // doUpdatePassword relies on mContext being set here for the network check, the
        // preferences and the API helper.
        mContext = getContext();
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
        if (validatePassword()) {
            AppUtils.hideSoftKeyboard(getActivity());
            doUpdatePassword();
        }
    }

    private void doUpdatePassword() {
        // Without a network the request is never built, and only an alert is shown.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            NetworkUtils.showNetworkAlert(mContext);
        } else {
            ChangePasswordRequest request = new ChangePasswordRequest();

            request.setCurrentPassword(getCurrentPassword());
            request.setNewPassword(getNewPassword());
            // The user id is read from the user data stored in UserPreference, so stored user data
            // must exist when the button is pressed.
            request.setUserId(UserPreference.getInstance(mContext).getUserData().getId());

            Observable<ChangePasswordResponse> observable = ApiHelper.getInstance(mContext)
                    .provideService(LoginSignUpService.class)
                    .doChangePassword(request);

            // The dialog is shown before the call starts, and each of the two callbacks hides it
            // first.
            showDialog();

            Disposable disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<ChangePasswordResponse>() {
                @Override
                public void onSuccess(ChangePasswordResponse response) {
                    hideDialog();
                    showToast(response.getMessage());

                    // The message is toasted whatever the status, so a false status tells the user
                    // why while the form stays open.
                    if (response.getStatus()) {
                        pushFragments(DashboardFragment.newInstance(), false, DashboardFragment.class.getSimpleName());
                    }

                }

                @Override
                public void onFailed(Throwable e) {
                    hideDialog();
                    // Any failure reported to onFailed shows the same fixed text, and the cause
                    // goes only to the debug log.
                    showToast("Something went wrong");
                    Log.d(TAG, "onFailed: " + e.getMessage());
                }
            });

            // Adding the subscription to the fragment's container lets it be disposed together
            // with the others held there.
            this.disposable.add(disposable);
        }
    }

    /**
     * The checks run in order and stop at the first failure, which gets an error message and
     * focus: current empty, new empty, new shorter than 6 characters, new equal to current, and
     * confirmation different. For example, current "abc123" with new "abc12" fails on length
     * before the equality check is reached. Only passing all five returns true, and the later
     * branches fall through to the final return false.
     */
    private boolean validatePassword() {
        if (TextUtils.isEmpty(getCurrentPassword())) {
            etCurrentPassword.setError("Password field must not be empty");
            etCurrentPassword.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(getNewPassword())) {
            etNewPassword.setError("Password field must not be empty");
            etNewPassword.requestFocus();
            return false;
        } else if (getNewPassword().length() < 6) {
            etNewPassword.setError("Password should be minimum 6 characters long");
            etNewPassword.requestFocus();
        } else if (getCurrentPassword().equals(getNewPassword())) {
            etNewPassword.setError("Current Password and New Password cannot be the same");
            etNewPassword.requestFocus();
        } else if (!getNewPassword().equals(getConfirmedNewPassword())) {
            etConfirmPassword.setError("Passwords do not match");
            etConfirmPassword.requestFocus();
        } else {
            return true;
        }
        return false;
    }


}
