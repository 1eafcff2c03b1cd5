/*
 * Builds the home screen: a banner slider of offer images and a two-column grid of categories,
 * both fetched for the branch id stored in UserPreference. onViewCreated first sets up the
 * HomeActivity toolbar and drawer, which also refreshes mContext. Then initView sets up the grid
 * and starts the categories and slider requests side by side. Each callback either installs a new
 * adapter or toggles the no-data and no-network views. Tapping retry on the no-network view
 * reattaches the fragment, so the whole sequence runs again.
 */
package com.gardeno.royalhouse.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.activity.ItemPurchaseActivity;
import com.gardeno.royalhouse.adapter.DashboardCategoriesAdapter;
import com.gardeno.royalhouse.adapter.ImageSliderAdapter;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.CommonRequest;
import com.gardeno.royalhouse.api.response.CategoryResponse;
import com.gardeno.royalhouse.api.response.ImageSliderResponse;
import com.gardeno.royalhouse.api.service.RestaurantService;
import com.gardeno.royalhouse.base.BaseFragment;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.utils.PreferenceHelper;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class DashboardFragment extends BaseFragment {

    @BindView(R.id.frame_offers)
    FrameLayout frameOffers;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.pager_offers)
    ViewPager bannerSliderOffer;
    /**
     * Backing list for the slider adapter. It is cleared and refilled on each non-empty slider
     * response, then handed to a new ImageSliderAdapter.
     */
    private ArrayList<String> mSliderImageList;

    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;

    /**
     * Both adapters are created only after a non-empty response, so they stay null until then.
     */
    private DashboardCategoriesAdapter mDashboardCategoriesAdapter;
    private ImageSliderAdapter mOffersPagerAdapter;
    @BindView(R.id.root_dashboard)
    View rootDashboard;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;

    /**
     * Allocates the slider list up front so the slider callback can clear and refill it directly.
     */
    public DashboardFragment() {
        mSliderImageList = new ArrayList<>();
    }

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dash_board;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initToolbar must run before initView, because it ends by assigning mContext, which the
        // layout manager and both requests use.
        initToolbar();
        initView();

    }

    /**
     * Acts only when hosted by HomeActivity. Clearing isSetup and calling invalidateOptionsMenu
     * makes the activity rebuild its options menu, and the drawer marks the menu entry. The branch
     * menu is shown only when the MULTIPLE_BRANCHES preference is true, which defaults to false
     * when unset.
     */
    private void initToolbar() {
        if (getActivity() != null && (getActivity() instanceof HomeActivity)) {
            HomeActivity mainActivity = (HomeActivity) getActivity();
            mainActivity.isSetup = false;
            mainActivity.invalidateOptionsMenu();
            mainActivity.setDrawerItem(R.id.nav_menu);

            if (PreferenceHelper.getInstance(mContext).getBooleanValue(Constant.MULTIPLE_BRANCHES, false)) {
                mainActivity.showBranchMenu(true);
            }else {
                mainActivity.showBranchMenu(false);
            }

            ToolbarUtils.setToolbar(mainActivity,
                    mainActivity.getToolbar(),
                    mainActivity.getDrawerLayout(), getString(R.string.nav_home));
        }
        this.mContext = getContext();
    }

    private void initView() {
        // Categories grid sits inside a scrolling parent, so it must not scroll itself
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvCategories.setLayoutManager(gridLayoutManager);

        // Both requests start at once and may finish in either order. Only the categories request
        // shows the progress dialog, and a failure in either one shows the no-network view.
        getCategories();
        getImageSliders();
    }

    /**
     * Fetches banner images for the current branch. On a non-empty list the offers frame becomes
     * visible and a fresh adapter is built with the response's image base URL. On a null or empty
     * result nothing changes, so the frame keeps the visibility the layout gave it.
     */
    private void getImageSliders() {
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.setBranchId(UserPreference.getInstance(mContext).getBranchId());

        RestaurantService restaurantService = ApiHelper.getInstance(mContext)
                .provideService(RestaurantService.class);
        Observable<ImageSliderResponse> observable = restaurantService
                .getSliderImages(commonRequest);
        Disposable disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<ImageSliderResponse>() {
            @Override
            public void onSuccess(ImageSliderResponse imageSliderResponse) {
                if (imageSliderResponse != null) {
                    if (imageSliderResponse.getData() != null && imageSliderResponse.getData().size() > 0) {
                        frameOffers.setVisibility(View.VISIBLE);
                        mSliderImageList.clear();
                        mSliderImageList.addAll(imageSliderResponse.getData());
                        mOffersPagerAdapter = new ImageSliderAdapter(mContext, mSliderImageList, imageSliderResponse.getImageUrl());
                        bannerSliderOffer.setAdapter(mOffersPagerAdapter);
                        // Binding the indicator to the pager draws one dot per page, and
                        // registering its observer lets the dots follow later changes to the
                        // adapter's data.
                        circleIndicator.setViewPager(bannerSliderOffer);
                        mOffersPagerAdapter.registerDataSetObserver(circleIndicator.getDataSetObserver());
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                showNoNetworkPage();
            }
        });
        // Kept in the inherited disposable collection alongside the categories request.
        this.disposable.add(disposable);

    }

    /**
     * Renders a counter badge into a drawable by inflating counter_menuitem_layout over the given
     * background. A count of 0 hides the number panel; any other count is written as text, so 3
     * becomes "3". The view is never attached to a window, so it is measured with UNSPECIFIED
     * specs to take its natural size and laid out at 0,0 before being snapshotted.
     */
    private Drawable buildCounterDrawable(int count, int backgroundImageId) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.counter_menuitem_layout, null);
        view.setBackgroundResource(backgroundImageId);

        TextView textView = view.findViewById(R.id.count);
        if (count == 0) {
            View counterTextPanel = view.findViewById(R.id.counterValuePanel);
            counterTextPanel.setVisibility(View.GONE);
        } else {
            textView.setText("" + count);
        }

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // The drawing cache is enabled only around the snapshot: getDrawingCache builds it from
        // the laid-out view, and the cache is switched off again once Bitmap.createBitmap has its
        // result.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        return new BitmapDrawable(getResources(), bitmap);
    }

    private void getCategories() {

        CommonRequest commonRequest = new CommonRequest();
        commonRequest.setBranchId(UserPreference.getInstance(mContext).getBranchId());

        RestaurantService restaurantService = ApiHelper.getInstance(mContext)
                .provideService(RestaurantService.class);
        Observable<CategoryResponse> observable = restaurantService.getCategories(commonRequest);
        // The dialog stays up until either callback hides it.
        showDialog();
        Disposable disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<CategoryResponse>() {
            @Override
            public void onSuccess(CategoryResponse response) {
                // Every success first clears the dialog and any no-data or no-network view left
                // from an earlier attempt, then shows either the grid or the no-data message.
                hideDialog();
                hideNoData();
                hideNoNetworkPage();
                if (response.getData() != null && response.getData().size() > 0) {
                    // A new adapter is built per response with the image base URL. rootDashboard
                    // becomes visible only here, so with no categories it keeps its layout
                    // visibility.
                    mDashboardCategoriesAdapter = new DashboardCategoriesAdapter(mContext, response.getData(), response.getImageUrl());
                    rootDashboard.setVisibility(View.VISIBLE);
                    mDashboardCategoriesAdapter.setOnCategoryClickListener(new DashboardCategoriesAdapter.OnCategoryClickListener() {
                        @Override
                        public void onCategoryClick(View view, int position, List<CategoryResponse.Category> list) {
                            // Opens ItemPurchaseActivity with the whole category list and the
                            // tapped position.
                            startActivity(ItemPurchaseActivity.getIntent(mContext,
                                    list, position));
                        }
                    });
                    rvCategories.setAdapter(mDashboardCategoriesAdapter);
                } else {
                    showNoData();
                }

            }

            @Override
            public void onFailed(Throwable e) {
                // Any error, not only a network one, hides the dialog and shows the no-network
                // view.
                hideDialog();
                showNoNetworkPage();
            }
        });
        this.disposable.add(disposable);

    }

    /**
     * Fills the shared no-data view with the categories message.
     */
    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(R.string.no_categories_found);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    /**
     * Shows the retry view and sets its click listener again on each call, replacing any earlier
     * one.
     */
    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-attaching the fragment rebuilds its view and reloads the data
                getFragmentManager().beginTransaction()
                        .detach(DashboardFragment.this)
                        .attach(DashboardFragment.this)
                        .commit();
            }
        });
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }
}
