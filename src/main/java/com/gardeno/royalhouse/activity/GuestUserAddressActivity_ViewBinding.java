/*
 * Binds the guest-address screen's toolbar, location and choose-address text views, street and
 * landmark fields and add button into the activity, and nulls them again on unbind. No click
 * handling is set here; the activity attaches its own listeners in onCreate.
 */
package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

public class GuestUserAddressActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private GuestUserAddressActivity target;

  @UiThread
  public GuestUserAddressActivity_ViewBinding(GuestUserAddressActivity target) {
    // Looks views up from the window's decor view, covering the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestUserAddressActivity_ViewBinding(GuestUserAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class fails here with an error naming the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
    target.etLandmark = Utils.findRequiredViewAsType(source, R.id.et_landmark, "field 'etLandmark'", AppCompatEditText.class);
    target.etStreetAddress = Utils.findRequiredViewAsType(source, R.id.et_street_address, "field 'etStreetAddress'", AppCompatEditText.class);
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAddAddress'", AppCompatButton.class);
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tvChooseAddress'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    GuestUserAddressActivity target = this.target;
    // Throws on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvLocation = null;
    target.etLandmark = null;
    target.etStreetAddress = null;
    target.btnAddAddress = null;
    target.tvChooseAddress = null;

    // Base views are released after this class's own fields.
    super.unbind();
  }
}
