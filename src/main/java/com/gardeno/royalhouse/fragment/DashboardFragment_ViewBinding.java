/*
 * Butter Knife binding for DashboardFragment. The constructor looks up each bound view by id in
 * the inflated root and writes it into the fragment's package-private fields. unbind nulls those
 * fields again so the fragment drops its view references.
 */
package com.gardeno.royalhouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardeno.royalhouse.R;

import me.relex.circleindicator.CircleIndicator;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  @UiThread
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    target.frameOffers = Utils.findRequiredViewAsType(source, R.id.frame_offers, "field 'frameOffers'", FrameLayout.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.bannerSliderOffer = Utils.findRequiredViewAsType(source, R.id.pager_offers, "field 'bannerSliderOffer'", ViewPager.class);
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rvCategories'", RecyclerView.class);
    target.viewNoInternet = Utils.findRequiredView(source, R.id.view_no_internet, "field 'viewNoInternet'");
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", AppCompatTextView.class);
    target.rootDashboard = Utils.findRequiredView(source, R.id.root_dashboard, "field 'rootDashboard'");
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind fail with the exception rather than
    // silently doing nothing.
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameOffers = null;
    target.circleIndicator = null;
    target.bannerSliderOffer = null;
    target.rvCategories = null;
    target.viewNoInternet = null;
    target.tvTryAgain = null;
    target.rootDashboard = null;
    target.viewNoData = null;
    target.tvNoData = null;
  }
}
