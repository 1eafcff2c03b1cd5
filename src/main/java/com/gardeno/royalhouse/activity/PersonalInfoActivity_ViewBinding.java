/*
 * Binds the toolbar, the three edit fields and the save button of PersonalInfoActivity into its
 * fields, and nulls them on unbind. The superclass binding is built before these lookups and is
 * unbound after them.
 */
package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

public class PersonalInfoActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the decor view as the root, which works only once the activity's layout has been
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when the id is absent or the view is not of the given type, and
    // the error names the field in quotes.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", AppCompatEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.etMobileNumber = null;
    target.etEmail = null;
    target.btnSave = null;

    super.unbind();
  }
}
