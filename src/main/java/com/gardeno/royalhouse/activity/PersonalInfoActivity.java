/*
 * Lets the signed-in user change their display name. It fills the name, email and mobile fields
 * from the user data in UserPreference, and on save it validates the name and sends it to the
 * profile update service. Only the name and user id go into the request; the email and mobile
 * fields are displayed but never sent. A response with a true status writes the new name back to
 * UserPreference, posts a ProfileUpdateEvent on the default EventBus, and leaves the screen
 * through onBackPressed with a slide transition.
 */
package com.gardeno.royalhouse.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.UpdateProfileRequest;
import com.gardeno.royalhouse.api.response.LoginResponse;
import com.gardeno.royalhouse.api.response.UpdateProfileResponse;
import com.gardeno.royalhouse.api.service.LoginSignUpService;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.events.ProfileUpdateEvent;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.NetworkUtils;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etName)
    AppCompatEditText etName;
    @BindView(R.id.etMobileNumber)
    AppCompatEditText etMobileNumber;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.btn_save)
    AppCompatButton btnSave;

    /**
     * Copy of the stored user data loaded in onCreate; its name changes only after the server
     * reports success, and then the whole object is saved back.
     */
    private LoginResponse.Data userData;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        userData = UserPreference.getInstance(this).getUserData();
        // The name filter from AppUtils limits what can be typed, and the save button still checks
        // the text with isValidName before sending.
        etName.setFilters(new InputFilter[]{AppUtils.getNameFilters()});
        etName.setText(userData.getName());
        etEmail.setText(userData.getEmail());
        etMobileNumber.setText(userData.getMobileNumber());
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An invalid name only sets an error on the name field; no request is made and the
                // keyboard stays open.
                if (AppUtils.isValidName(getName(), false)) {
                    AppUtils.hideSoftKeyboard(PersonalInfoActivity.this);
                    callUpdateProfileApi();
                } else if (!AppUtils.isValidName(getName(), false)) {
                    etName.setError("Enter valid name");
                }
            }
        });

    }

    private void callUpdateProfileApi() {
        // Without a network connection, an alert is shown and neither the dialog nor the request
        // starts.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
            return;
        }
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setName(getName());
        request.setUserId(userData.getId());
        Observable<UpdateProfileResponse> observable = ApiHelper.getInstance(this).provideService(LoginSignUpService.class).doUpdateProfile(request);
        showDialog();
        disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<UpdateProfileResponse>() {
            @Override
            public void onSuccess(UpdateProfileResponse response) {
                hideDialog();
                showToast(response.getMessage());
                // The server message is toasted for every response, and the status decides whether
                // the change is kept. On false, the stored data stays unchanged and the screen
                // stays open.
                if (response.getStatus()) {
                    // The saved name is read from the field at the moment the response arrives,
                    // not taken from the request object.
                    userData.setName(getName());
                    UserPreference.getInstance(PersonalInfoActivity.this).setUserData(userData);
                    EventBus.getDefault().post(new ProfileUpdateEvent());
                    onBackPressed();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideDialog();
                // A failure only dismisses the dialog and logs the message; nothing is shown to
                // the user.
                Log.d("PersonalInfoActivity", "onFailed: " + throwable.getMessage());
            }
        });
    }

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.my_profile));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Reached from the system back button, from the toolbar home item and after a successful
        // save, so each of these exits plays the left-in, right-out transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    private String getEmail() {
        return etEmail.getText().toString();
    }

    private String getName() {
        return etName.getText().toString();
    }

    private String getMobileNo() {
        return etMobileNumber.getText().toString();
    }
}
