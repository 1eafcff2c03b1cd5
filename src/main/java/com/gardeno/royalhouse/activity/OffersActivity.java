/*
 * Shows the current branch's offers in a vertical list, fetched from the restaurant service when
 * the screen is created. onCreate sets up the toolbar, then builds the adapter over mOffersList,
 * then starts the request, so the adapter exists before any response can arrive. The request
 * callbacks switch between three states: the filled list, a no-data panel, and a no-internet panel
 * whose retry link hides the panel and repeats the request. Because the list object is shared with
 * the adapter, new offers are copied into it rather than replacing it.
 */
package com.gardeno.royalhouse.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.adapter.OffersAdapter;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.CommonRequest;
import com.gardeno.royalhouse.api.response.OffersResponse;
import com.gardeno.royalhouse.api.service.RestaurantService;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;

public class OffersActivity extends BaseAppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_offers)
    RecyclerView rvOffers;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;

    private OffersAdapter mOffersAdapter;
    /**
     * This same instance is handed to OffersAdapter in initView, so updates go through clear and
     * addAll on it, followed by notifyDataSetChanged.
     */
    private ArrayList<OffersResponse.Offer> mOffersList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_offers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        initView();
        getOffers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home button does anything here, but every item is reported as handled
        // because true is returned in all cases.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        return true;
    }

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.str_offers));
    }

    private void getOffers() {
        CommonRequest request = new CommonRequest();
        // The branch id stored in UserPreference decides which branch's offers are requested.
        request.setBranchId(UserPreference.getInstance(this).getBranchId());
        Observable<OffersResponse> observable = ApiHelper.getInstance(this).provideService(RestaurantService.class).getOffers(request);
        showDialog();
        // The subscription is stored in the inherited disposable field, and the loading dialog
        // shown just before is dismissed on both the success and failure paths.
        disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<OffersResponse>() {
            @Override
            public void onSuccess(OffersResponse response) {
                hideDialog();
                // Both error panels are hidden first, so a success after a retry clears whatever
                // panel an earlier failure left visible.
                hideNoData();
                hideNoNetworkPage();
                // A null response, a null offer list and an empty offer list all lead to the
                // no-data panel instead of touching the list.
                if (response != null && response.getOfferList() != null && response.getOfferList().size() > 0) {
                    mOffersList.clear();
                    mOffersList.addAll(response.getOfferList());
                    mOffersAdapter.notifyDataSetChanged();
                } else {
                    showNoData();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideDialog();
                // Only an IOException gets the retry page; every other error is shown as the
                // no-offers panel.
                if (throwable instanceof IOException) {
                    showNoNetworkPage();
                } else {
                    showNoData();
                }
            }
        });
    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(R.string.no_offers_available);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    private void initView() {
        rvOffers.setLayoutManager(new LinearLayoutManager(this));
        mOffersAdapter = new OffersAdapter(this, mOffersList);
        rvOffers.setAdapter(mOffersAdapter);
    }

    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);
        // The listener is set again on each failure, and setOnClickListener replaces the previous
        // one, so repeated failures do not stack retries.
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel is hidden before the new request starts; if that request fails with an
                // IOException, showNoNetworkPage makes it visible again.
                viewNoInternet.setVisibility(View.GONE);
                getOffers();
            }
        });
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }
}
