/*
 * Binds six views of an ItemPurchaseActivity (a pager, its tabs, the toolbar, a cart card and two
 * cart text views) into that activity's fields, and clears them again on unbind. The superclass
 * binding runs first when binding and last when unbinding.
 */
package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

public class ItemPurchaseActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ItemPurchaseActivity target;

  @UiThread
  public ItemPurchaseActivity_ViewBinding(ItemPurchaseActivity target) {
    // Uses the window's decor view as the lookup root, so it only works once the activity's
    // content view has been set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemPurchaseActivity_ViewBinding(ItemPurchaseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.htab_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.htab_tabs, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.clCartView = Utils.findRequiredViewAsType(source, R.id.clCartView, "field 'clCartView'", CardView.class);
    target.tvItemCount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'tvItemCount'", TextView.class);
    target.tvCartPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_price, "field 'tvCartPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemPurchaseActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.clCartView = null;
    target.tvItemCount = null;
    target.tvCartPrice = null;

    super.unbind();
  }
}
