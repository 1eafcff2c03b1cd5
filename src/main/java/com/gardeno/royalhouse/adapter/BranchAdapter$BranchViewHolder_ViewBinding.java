/*
 * Finds the five views of one branch row and stores them in a BranchViewHolder; ButterKnife.bind
 * in the holder's constructor creates this object. unbind clears those fields and throws if called
 * a second time.
 */
package com.gardeno.royalhouse.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class BranchAdapter$BranchViewHolder_ViewBinding implements Unbinder {
  private BranchAdapter.BranchViewHolder target;

  @UiThread
  public BranchAdapter$BranchViewHolder_ViewBinding(BranchAdapter.BranchViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type fails with the quoted field
    // name, so the row layout must contain all five views.
    target.cardBranch = Utils.findRequiredViewAsType(source, R.id.card_branch, "field 'cardBranch'", RelativeLayout.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", AppCompatTextView.class);
    target.tvBranchAddress = Utils.findRequiredViewAsType(source, R.id.tv_branch_address, "field 'tvBranchAddress'", AppCompatTextView.class);
    target.tvDeliversUpto = Utils.findRequiredViewAsType(source, R.id.tv_delivers_upto, "field 'tvDeliversUpto'", AppCompatTextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchAdapter.BranchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, which makes a repeat call hit the check
    // above.
    this.target = null;

    target.cardBranch = null;
    target.tvBranchName = null;
    target.tvBranchAddress = null;
    target.tvDeliversUpto = null;
    target.ivChecked = null;
  }
}
