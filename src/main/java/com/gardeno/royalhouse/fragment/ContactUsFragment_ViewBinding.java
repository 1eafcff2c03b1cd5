/*
 * Binds ContactUsFragment's five views to its fields by id. On unbind it nulls them, so the
 * fragment no longer holds the views. The map fragment is not bound here; the fragment looks it up
 * itself through its child fragment manager.
 */
package com.gardeno.royalhouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  @UiThread
  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view is not of the given
    // type, so a layout change fails with a clear message when the view is created.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.tvWorkingHours = Utils.findRequiredViewAsType(source, R.id.tv_working_hours, "field 'tvWorkingHours'", AppCompatTextView.class);
    target.llContacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'llContacts'", LinearLayout.class);
    target.ivContact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'ivContact'", AppCompatImageView.class);
    target.ivWebsite = Utils.findRequiredViewAsType(source, R.id.iv_website, "field 'ivWebsite'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvWorkingHours = null;
    target.llContacts = null;
    target.ivContact = null;
    target.ivWebsite = null;
  }
}
