/*
 * Binds BottomSheetOptionAdapter.ViewHolder: fills its tvTitle field and routes clicks on the
 * row's llItemParent view to its onItemClick, then undoes both in unbind.
 */
package com.gardeno.royalhouse.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

public class BottomSheetOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BottomSheetOptionAdapter.ViewHolder target;

  private View llItemParent;

  @UiThread
  public BottomSheetOptionAdapter$ViewHolder_ViewBinding(final BottomSheetOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Both lookups throw if the id is missing from the item layout; the debouncing listener drops
    // repeated clicks arriving almost together.
    view = Utils.findRequiredView(source, R.id.llItemParent, "method 'onItemClick'");
    llItemParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetOptionAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    llItemParent.setOnClickListener(null);
    llItemParent = null;
  }
}
