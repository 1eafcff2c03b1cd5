/*
 * Binds the views of AddAddressActivity for the ButterKnife library. The constructor looks up each
 * view by id under a root view and writes it into the matching field of the activity, and unbind
 * clears those fields again. The base class binding runs first on construction and last on unbind.
 */
package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

public class AddAddressActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent under the root or the
    // view has another type, so a layout missing one of these views fails here instead of later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", AppCompatEditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
    target.etLandmark = Utils.findRequiredViewAsType(source, R.id.et_landmark, "field 'etLandmark'", AppCompatEditText.class);
    target.etStreetAddress = Utils.findRequiredViewAsType(source, R.id.et_street_address, "field 'etStreetAddress'", AppCompatEditText.class);
    target.btnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btnAddAddress'", AppCompatButton.class);
    target.rgAddressName = Utils.findRequiredViewAsType(source, R.id.rgAddressName, "field 'rgAddressName'", RadioGroup.class);
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tvChooseAddress'", AppCompatTextView.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rbHome, "field 'rbHome'", RadioButton.class);
    target.rbWork = Utils.findRequiredViewAsType(source, R.id.rbWork, "field 'rbWork'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the exception above.
    this.target = null;

    target.toolbar = null;
    target.etAddressName = null;
    target.tvLocation = null;
    target.etLandmark = null;
    target.etStreetAddress = null;
    target.btnAddAddress = null;
    target.rgAddressName = null;
    target.tvChooseAddress = null;
    target.rbHome = null;
    target.rbWork = null;
    target.rbOther = null;

    // The base class releases its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
