package com.gardeno.royalhouse.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.base.BaseAppCompatActivity_ViewBinding;

/**
 * Binds the offers list, the toolbar and the no-internet and no-data pages onto OffersActivity's
 * fields.
 */
public class OffersActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private OffersActivity target;

  @UiThread
  public OffersActivity_ViewBinding(OffersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffersActivity_ViewBinding(OffersActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvOffers = Utils.findRequiredViewAsType(source, R.id.rv_offers, "field 'rvOffers'", RecyclerView.class);
    // The two page roots are bound as plain View, so the layout may use any view type for them.
    target.viewNoInternet = Utils.findRequiredView(source, R.id.view_no_internet, "field 'viewNoInternet'");
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", AppCompatTextView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    OffersActivity target = this.target;
    // A second unbind throws; the target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOffers = null;
    target.viewNoInternet = null;
    target.tvTryAgain = null;
    target.viewNoData = null;
    target.tvNoData = null;
    target.toolbar = null;

    super.unbind();
  }
}
