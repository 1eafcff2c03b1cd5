/*
 * Shows a two-column grid of gallery images for the user's stored branch inside HomeActivity.
 * onViewCreated sets up the toolbar and context, gives the RecyclerView its grid layout, and then
 * requests the images. The response either fills a new adapter or shows the no-data panel. On an
 * IOException it shows the no-internet panel instead, whose retry button detaches and reattaches
 * the fragment to rebuild its view and fetch again.
 */
package com.gardeno.royalhouse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.adapter.GalleryImageAdapter;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.CommonRequest;
import com.gardeno.royalhouse.api.response.GalleryResponse;
import com.gardeno.royalhouse.api.service.GalleryService;
import com.gardeno.royalhouse.base.BaseFragment;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class RestaurantGalleryFragment extends BaseFragment {

    @BindView(R.id.rv_gallery)
    RecyclerView rvGallery;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;

    public RestaurantGalleryFragment() {
        // Required empty public constructor
    }

    public static RestaurantGalleryFragment newInstance() {
        return new RestaurantGalleryFragment();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_restaurant_gallery;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: initToolbar assigns mContext, and initView and getImageList then use
        // it for the layout manager, preferences and API helper.
        initToolbar();
        initView();
        getImageList();
    }

    /**
     * Fetches images for the branch id held in UserPreference. The progress dialog shown before
     * the call is hidden on both success and failure.
     */
    private void getImageList() {
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.setBranchId(UserPreference.getInstance(mContext).getBranchId());
        Observable<GalleryResponse> galleryResponseObservable = ApiHelper.getInstance(mContext).provideService(GalleryService.class).getGalleryImages(commonRequest);
        showDialog();
        Disposable disposable = RxJava2ApiCallHelper.call(galleryResponseObservable, new RxJava2ApiCallback<GalleryResponse>() {
            @Override
            public void onSuccess(GalleryResponse data) {
                hideDialog();
                hideNoNetworkPage();
                hideNoData();
                // A null response, a null list or an empty list all lead to the no-data panel.
                // Otherwise a new adapter receives the list together with the response's image
                // URL.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    GalleryImageAdapter galleryImageAdapter = new GalleryImageAdapter(mContext, data.getData(), data.getImageUrl());
                    rvGallery.setAdapter(galleryImageAdapter);
                } else {
                    showNoData();
                }
            }

            @Override
            public void onFailed(Throwable exception) {
                hideDialog();
                // An IOException gets the retry page, and any other error shows the no-images
                // message.
                if (exception instanceof IOException) {
                    showNoNetworkPage();
                } else {
                    showNoData();
                }
            }
        });
        // Adds the subscription to the disposable container inherited from BaseFragment.
        this.disposable.add(disposable);
    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(R.string.no_images_available);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvGallery.setLayoutManager(gridLayoutManager);
    }

    private void initToolbar() {
        // The drawer item and toolbar are set only when the host is HomeActivity. In any other
        // host, only mContext is assigned.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.setDrawerItem(R.id.nav_gallery);
            ToolbarUtils.setToolbar(homeActivity, homeActivity.getToolbar(), homeActivity.getDrawerLayout(), getString(R.string.str_gallery));
        }
        mContext = getContext();
    }

    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaching and reattaching destroys and recreates the fragment's view, so
                // onViewCreated runs again and repeats the whole fetch.
                getFragmentManager().beginTransaction().detach(RestaurantGalleryFragment.this).attach(RestaurantGalleryFragment.this).commit();
            }
        });
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }
}
