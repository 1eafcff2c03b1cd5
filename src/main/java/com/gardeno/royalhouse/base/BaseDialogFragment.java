/*
 * Abstract base for the app's dialogs. onCreateView inflates the subclass layout, binds its views
 * and removes the title, and onStart widens the window to full width. Callers attach close,
 * data-update and item-click listeners, which subclasses use. show adds the dialog by its class
 * name. A reusable modal progress dialog and toast helpers are provided, and onDestroyView hides
 * the progress dialog and unbinds the views.
 */
package com.gardeno.royalhouse.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.listener.OnDataUpdateListener;
import com.gardeno.royalhouse.listener.OnDialogCloseListener;
import com.gardeno.royalhouse.listener.OnDialogItemClick;
import com.gardeno.royalhouse.view.CustomProgressDialog;

public abstract class BaseDialogFragment extends DialogFragment {

  public static final String EXTRA_DATA = "EXTRA_DATA";
  protected OnDialogCloseListener mDialogCloseListener;
  protected OnDataUpdateListener mOnDataUpdateListener;
  protected OnDialogItemClick mOnDialogItemClick;
  private Unbinder unbinder;
  private ProgressDialog mProgressDialog;

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutResource(), container, false);
    unbinder = ButterKnife.bind(this, view);
    // The no-title feature is requested here, before the dialog receives its content view, and
    // only when a dialog window exists.
    if (getDialog() != null && getDialog().getWindow() != null)
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return view;
  }

  protected abstract int getLayoutResource();

  @Override
  public void onStart() {
    super.onStart();
    // The layout is set in onStart, when the dialog window exists: full width, with height
    // wrapping the content.
    if (getDialog() != null && getDialog().getWindow() != null)
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public void setDialogCloseListener(OnDialogCloseListener mDialogCloseListener) {
    this.mDialogCloseListener = mDialogCloseListener;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The progress dialog is dismissed so it does not outlive the view.
    hideDialog();
    // Releases the bindings made in onCreateView, so views are not used after this point.
    unbinder.unbind();
  }

  public void showToast(String message) {
    // Nothing is shown when the fragment is detached or the message is null or empty.
    if (getActivity() != null && !TextUtils.isEmpty(message)) {
      Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
      toast.show();
    }
  }

  /**
   * A null manager is ignored. The simple class name becomes the tag, and commitAllowingStateLoss
   * avoids an exception when the state is already saved.
   */
  public void show(FragmentManager fragmentManager) {
    if (fragmentManager == null) {
      return;
    }
    fragmentManager.beginTransaction().add(this, this.getClass().getSimpleName())
        .commitAllowingStateLoss();
  }

  public void setOnDialogItemClick(OnDialogItemClick mOnDialogItemClick) {
    this.mOnDialogItemClick = mOnDialogItemClick;
  }

  public void setOnDataUpdateListener(OnDataUpdateListener onDataUpdateListener) {
    this.mOnDataUpdateListener = onDataUpdateListener;
  }

  public void showDialog() {
    // The dialog is created once from the fragment's context and then reused. It cannot be
    // cancelled, and it is shown only if it is not already showing.
    if (mProgressDialog == null) {
      mProgressDialog = new CustomProgressDialog(getContext());
    }
    mProgressDialog.setMessage("Please wait");
    mProgressDialog.setCancelable(false);
    if (!mProgressDialog.isShowing()) {
      mProgressDialog.show();
    }
  }

  public void hideDialog() {
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }

  public void showNoNetworkToast() {
    showToast(getString(R.string.no_internet_message));
  }
}
