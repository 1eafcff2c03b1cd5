/*
 * Base for screens that inflate a layout named by the subclass, bind its views with ButterKnife
 * and track Rx subscriptions in a CompositeDisposable, then undo all three in onDestroyView. It
 * also swaps fragments into a container, either stacking them on the back stack or clearing the
 * stack first, and offers a shared progress dialog and toast helpers. Subclasses supply only
 * getLayoutResource; the binder and disposable are set from onCreateView until onDestroyView.
 */
package com.gardeno.royalhouse.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.view.CustomProgressDialog;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";
    protected Context mContext;
    /**
     * Recreated on each onCreateView because a disposed CompositeDisposable also disposes anything
     * added to it later.
     */
    public CompositeDisposable disposable;
    private Unbinder unbinder;
    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        disposable = new CompositeDisposable();
        mContext = getActivity();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed before the view goes so it does not stay on screen after the
        // view that showed it.
        hideDialog();
        unbinder.unbind();
        disposeCall();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * With shouldAdd the new fragment replaces the container contents and is pushed on the back
     * stack under tag, so Back returns to the previous one; without it the whole back stack is
     * popped first, making the new fragment the root.
     */
    public void pushFragments(int container, Fragment fragment, boolean shouldAdd,
                              boolean shouldAnimate, String tag) {
        // Nothing happens when the fragment is not attached, since getActivity is then null.
        if (getActivity() != null && getActivity() instanceof FragmentActivity) {

            FragmentManager manager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            if (shouldAnimate) {
                ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
                        R.anim.pop_exit);
            }

            if (shouldAdd) {

                ft.replace(container, fragment, tag);
                ft.addToBackStack(tag);
                // Allowing state loss lets the push run even after the activity saved its state,
                // at the cost of the transaction being lost on restore.
                ft.commitAllowingStateLoss();
            } else {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
                manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.replace(container, fragment, tag);
                // Plain commit throws if the activity state was already saved.
                ft.commit();
            }

        }
    }

    public void pushFragments(Fragment fragment, boolean shouldAdd, String tag) {
        pushFragments(R.id.container, fragment, shouldAdd, false, tag);
    }

    public void pushInnerFragments(Fragment fragment, boolean shouldAdd, String tag) {
    }

    /**
     * Same transaction logic as pushFragments, but through getFragmentManager, the manager this
     * fragment itself was added to, instead of the activity's.
     */
    public void pushInnerFragments(int container, Fragment fragment, boolean shouldAdd,
                                   boolean shouldAnimate, String tag) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (shouldAnimate) {
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
                    R.anim.pop_exit);
        }

        if (shouldAdd) {

            ft.replace(container, fragment, tag);
            ft.addToBackStack(tag);
            ft.commitAllowingStateLoss();
        } else {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ft.replace(container, fragment, tag);
            ft.commit();
        }


    }

    protected abstract int getLayoutResource();

    public void showToast(String msg) {
        if (getActivity() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void disposeCall() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onUpdate() {

    }

    public void showDialog() {
        // Created once and reused; the isShowing check keeps repeated calls from showing it twice.
        if (mProgressDialog == null)
            mProgressDialog = new CustomProgressDialog(getContext());
        mProgressDialog.setMessage("Please wait");
        mProgressDialog.setCancelable(false);
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    public void hideDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
        }
    }

    public void showNoNetworkToast() {
        showToast(getString(R.string.no_internet_message));
    }
}
