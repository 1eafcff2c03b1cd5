/*
 * Binds the optional rl_progress_dialog overlay of a BaseAppCompatActivity into its
 * mRelativeLayout field, and unbind clears that field again.
 */
package com.gardeno.royalhouse.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class BaseAppCompatActivity_ViewBinding implements Unbinder {
  private BaseAppCompatActivity target;

  @UiThread
  public BaseAppCompatActivity_ViewBinding(BaseAppCompatActivity target) {
    // With no view given, the activity's window decor view is used as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAppCompatActivity_ViewBinding(BaseAppCompatActivity target, View source) {
    this.target = target;

    // This is an optional lookup, so the field becomes null, without an error, when the layout has
    // no such view.
    target.mRelativeLayout = Utils.findOptionalViewAsType(source, R.id.rl_progress_dialog, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAppCompatActivity target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
  }
}
