/*
 * Lists the current branch's offers in a vertical RecyclerView. onViewCreated runs initToolbar,
 * which refreshes mContext, then initView, which binds one OffersAdapter to mOffersList, then
 * getOffers. The request callback refills that shared list in place and notifies the adapter, or
 * switches to the no-data or no-network view. Retry reattaches the fragment to run the sequence
 * again.
 */
package com.gardeno.royalhouse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.adapter.OffersAdapter;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.CommonRequest;
import com.gardeno.royalhouse.api.response.OffersResponse;
import com.gardeno.royalhouse.api.service.RestaurantService;
import com.gardeno.royalhouse.base.BaseFragment;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;

public class OffersFragment extends BaseFragment {

    @BindView(R.id.rv_offers)
    RecyclerView rvOffers;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;
    private OffersAdapter mOffersAdapter;
    /**
     * Shared with the adapter created in initView. It is changed in place and never replaced, so
     * notifyDataSetChanged always refers to the list the adapter holds.
     */
    private ArrayList<OffersResponse.Offer> mOffersList;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;

    public OffersFragment() {
        mOffersList = new ArrayList<>();
    }

    public static OffersFragment newInstance() {
        return new OffersFragment();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_offers;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        initView();
        // Must follow initView, because the callback calls mOffersAdapter, which initView creates.
        getOffers();
    }

    private void getOffers() {

        CommonRequest commonRequest = new CommonRequest();
        commonRequest.setBranchId(UserPreference.getInstance(mContext).getBranchId());

        RestaurantService restaurantService = ApiHelper.getInstance(mContext)
                .provideService(RestaurantService.class);
        Observable<OffersResponse> observable = restaurantService
                .getOffers(commonRequest);
        showDialog();
        Disposable disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<OffersResponse>() {
            @Override
            public void onSuccess(OffersResponse offersResponse) {
                hideDialog();
                hideNoData();
                hideNoNetworkPage();
                // A null response, a null list or an empty list all fall into the else branch.
                if (offersResponse != null && offersResponse.getOfferList() != null
                        && offersResponse.getOfferList().size() > 0) {
                    mOffersList.clear();
                    mOffersList.addAll(offersResponse.getOfferList());
                    mOffersAdapter.notifyDataSetChanged();
                } else {
                    // Clearing here drops offers from an earlier load so they do not show under
                    // the no-data message.
                    mOffersList.clear();
                    mOffersAdapter.notifyDataSetChanged();
                    showNoData();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideDialog();
                // An IOException is treated as a connectivity problem and offers retry. Any other
                // error shows the no-offers message, with no retry button.
                if (e instanceof IOException) {
                    showNoNetworkPage();
                } else {
                    showNoData();
                }
            }
        });
        this.disposable.add(disposable);
    }

    /**
     * Fills the shared no-data view with the offers message.
     */
    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(R.string.no_offers_available);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    private void initView() {
        rvOffers.setLayoutManager(new LinearLayoutManager(mContext));
        mOffersAdapter = new OffersAdapter(mContext, mOffersList);
        rvOffers.setAdapter(mOffersAdapter);

    }

    private void initToolbar() {
        if (getActivity() != null && (getActivity() instanceof HomeActivity)) {
            HomeActivity mainActivity = (HomeActivity) getActivity();
            // Highlights the offers drawer entry and titles the toolbar. Skipped when the host is
            // not HomeActivity.
            mainActivity.setDrawerItem(R.id.nav_offers);
            ToolbarUtils.setToolbar(mainActivity,
                    mainActivity.getToolbar(),
                    mainActivity.getDrawerLayout(), getString(R.string.str_offers));
        }
        this.mContext = getContext();
    }

    /**
     * Makes the retry view visible and sets its listener again on each call, replacing the
     * previous one.
     */
    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-attaching the fragment rebuilds its view and reloads the data
                getFragmentManager().beginTransaction()
                        .detach(OffersFragment.this)
                        .attach(OffersFragment.this)
                        .commit();
            }
        });
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }

}
