/*
 * Abstract base for the app's activities. A subclass supplies its layout id. onCreate sets that
 * layout and binds views, and attachBaseContext wraps the context for Calligraphy fonts. The
 * helpers replace or stack fragments in a container, show either a modal progress dialog or an
 * inline overlay view, hold the current Rx disposable for cancelling, and log out by clearing
 * stored user details and restarting at HomeActivity.
 */
package com.gardeno.royalhouse.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.fragment.DashboardFragment;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.UserPreference;
import com.gardeno.royalhouse.view.CustomProgressDialog;

import io.reactivex.disposables.Disposable;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base class for all activities
 *
 */

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate so subclasses and helpers can use it wherever an Activity reference
     * is needed.
     */
    public Activity mBaseActivity;
    /**
     * Subclasses store their current Rx subscription here so that disposeCall can cancel it.
     */
    public Disposable disposable;
    /**
     * This overlay is optional: layouts without rl_progress_dialog leave it null, and
     * showProgressDialog and hideProgressDialog then do nothing.
     */
    @Nullable
    @BindView(R.id.rl_progress_dialog)
    RelativeLayout mRelativeLayout;
    private ProgressDialog mProgressDialog;

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated content.
        setContentView(getLayoutResource());
        mBaseActivity = this;
        ButterKnife.bind(this);
    }

    protected void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * This Method is used to push a fragment to current activity.
     *
     * @param containerId    Id of the container on which fragment is to added.
     * @param fragment       fragment instance which is to added.
     * @param isAddBackStack When True, fragment is added to stack. ln case of fragment which is at first and not
     *                       to be added at stack, pass it as false.
     * @param animIn         When true fragment is added with enter and exit-in animations.
     * @param tag            To identify the location that isto be navigate in future.
     */
    public void pushFragments(int containerId, Fragment fragment, boolean isAddBackStack, boolean animIn, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (animIn)
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        // With the back stack, the fragment replaces the current one and Back returns to it.
        // Without it, the whole back stack is popped first, so the new fragment becomes the root.
        // That branch uses commit(), which throws if called after the activity state is saved.
        if (isAddBackStack) {
            ft.replace(containerId, fragment, tag);
            ft.addToBackStack(tag);
            ft.commitAllowingStateLoss();
        } else {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ft.replace(containerId, fragment, tag);
            ft.commit();
        }
    }

    public void pushFragments(Fragment frag, boolean isAddBackStack, String tag) {
        this.pushFragments(R.id.container, frag, isAddBackStack, false, tag);
    }

    public void pushFragmentsDrawer(int containerId, Fragment fragment, boolean isAddBackStack, boolean animIn, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (animIn)
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        // Fragments are compared by simple class name. A DashboardFragment replaces the container
        // with no back-stack entry. Any other fragment first pops the top entry, then is added on
        // top with its own entry. When only this method is used, opening Orders and then Offers
        // from the dashboard leaves one entry, Offers, so Back returns to the dashboard.
        if (fragment.getClass().getSimpleName().equals(DashboardFragment.class.getSimpleName())) {
            ft.replace(containerId, fragment, tag);
            ft.commitAllowingStateLoss();
        } else {
            manager.popBackStackImmediate();
            ft.add(containerId, fragment, tag);
            ft.addToBackStack(tag);
            ft.commit();
        }
    }

    /**
     * Drawer navigation always animates and always uses R.id.container.
     */
    public void pushFragmentsFromDrawer(Fragment frag, boolean isAddBackStack, String tag) {
        this.pushFragmentsDrawer(R.id.container, frag, isAddBackStack, true, tag);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling has run.
        AppUtils.hideSoftKeyboard(this);
    }

    public void disposeCall() {
        // Calls dispose only when a subscription exists and has not already been disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The dialog is created once and then reused. It cannot be cancelled by the user, and the
     * isShowing check stops it from being shown twice.
     */
    public void showDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new CustomProgressDialog(this);
        }
        mProgressDialog.setMessage("Please wait");
        mProgressDialog.setCancelable(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showNoNetworkToast() {
        showToast(getString(R.string.no_internet_message));
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void disableAutoFill() {
        // Excludes the whole window, including child views, from Android autofill.
        getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    public void callLogout() {
        Log.d("LOGOUT", "callLogout: ");
        UserPreference.getInstance(this).clearUserDetails();
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TASK with NEW_TASK finishes every activity in the current task, so HomeActivity
        // starts as the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public boolean isSkipLogin() {
        return UserPreference.getInstance(this).getIsUserSkipLogin();
    }

    public void showProgressDialog() {
        if (mRelativeLayout != null)
            mRelativeLayout.setVisibility(View.VISIBLE);
    }

    public void hideProgressDialog() {
        if (mRelativeLayout != null)
            mRelativeLayout.setVisibility(View.GONE);
    }
}
