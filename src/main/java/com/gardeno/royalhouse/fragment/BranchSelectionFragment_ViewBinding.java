/*
 * Connects the seven views of the branch selection layout to the fragment's fields. Every lookup
 * fails if its id is missing from the layout, and the typed lookups also fail when the view has a
 * different class. unbind sets all seven fields back to null and throws if it has already run, so
 * the fragment must not touch these views after unbinding.
 */
package com.gardeno.royalhouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class BranchSelectionFragment_ViewBinding implements Unbinder {
  private BranchSelectionFragment target;

  @UiThread
  public BranchSelectionFragment_ViewBinding(BranchSelectionFragment target, View source) {
    this.target = target;

    target.rvBranch = Utils.findRequiredViewAsType(source, R.id.rv_branch, "field 'rvBranch'", RecyclerView.class);
    // These two targets are declared as plain View, so they are looked up without a type check.
    target.viewNoInternet = Utils.findRequiredView(source, R.id.view_no_internet, "field 'viewNoInternet'");
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", AppCompatTextView.class);
    target.tvSelectBranch = Utils.findRequiredViewAsType(source, R.id.tv_select_branch, "field 'tvSelectBranch'", AppCompatTextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchSelectionFragment target = this.target;
    // The target is cleared first, so a second unbind reaches this check and throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBranch = null;
    target.viewNoInternet = null;
    target.viewNoData = null;
    target.tvNoData = null;
    target.tvTryAgain = null;
    target.tvSelectBranch = null;
    target.ivBg = null;
  }
}
