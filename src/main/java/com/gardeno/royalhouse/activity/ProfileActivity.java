/*
 * Shows a signed-in user's profile menu and sends each of its three rows to its own screen.
 * onCreate calls super.onCreate before it touches the toolbar or the rows, because those are
 * @BindView fields and hold views only once binding has run. The activity is the one click
 * listener for all three rows and tells them apart by view id. The toolbar's home item goes back.
 */
package com.gardeno.royalhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.utils.ToolbarUtils;

/**
 * Profile menu of a signed-in user: personal info, saved addresses and change password.
 */
public class ProfileActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_personal_info)
    AppCompatTextView tvPersonalInfo;
    @BindView(R.id.tv_saved_address)
    AppCompatTextView tvSavedAddress;
    @BindView(R.id.tv_change_password)
    AppCompatTextView tvChangePassword;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        tvPersonalInfo.setOnClickListener(this);
        tvSavedAddress.setOnClickListener(this);
        tvChangePassword.setOnClickListener(this);
    }

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.my_profile));
    }

    /**
     * Each known row starts its screen and then sets the slide transition. An unknown id returns
     * early, so no transition is overridden when no activity was started.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_personal_info:
                startActivity(new Intent(this, PersonalInfoActivity.class));
                break;
            case R.id.tv_saved_address:
                // Without ADDRESS_SELECTION_MODE the screen only lists and edits addresses.
                startActivity(new Intent(this, SavedAddressActivity.class));
                break;
            case R.id.tv_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            default:
                return;
        }
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Every item is reported as handled by returning true, but only the home item goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
