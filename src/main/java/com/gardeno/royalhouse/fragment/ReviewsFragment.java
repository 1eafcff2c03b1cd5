/*
 * Lists customer reviews for the stored branch, highest id first, and lets a logged-in user post a
 * new rating and review. onViewCreated sets the toolbar and mContext, attaches a linear list with
 * its adapter, and fetches the reviews. A successful fetch refills the shared list, sorts it and
 * notifies the adapter, while a failure shows the no-data or no-internet panel. The add-review
 * menu item appears only for logged-in users and opens a dialog. Its validated input goes to
 * addReview, which posts it and fetches the list again on success.
 */
package com.gardeno.royalhouse.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.adapter.ReviewsAdapter;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.AddReviewRequest;
import com.gardeno.royalhouse.api.request.CommonRequest;
import com.gardeno.royalhouse.api.response.AddReviewResponse;
import com.gardeno.royalhouse.api.response.ReviewsResponse;
import com.gardeno.royalhouse.api.service.RestaurantService;
import com.gardeno.royalhouse.base.BaseFragment;
import com.gardeno.royalhouse.utils.NetworkUtils;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ReviewsFragment extends BaseFragment {

    @BindView(R.id.rv_reviews)
    RecyclerView rvReviews;

    /**
     * Backing list handed to ReviewsAdapter in initView. getReviews clears and refills this same
     * instance rather than replacing it.
     */
    private ArrayList<ReviewsResponse.Review> mReviewArrayList = new ArrayList<>();
    private ReviewsAdapter mReviewsAdapter;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;

    public ReviewsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the add-review item can appear.
        setHasOptionsMenu(true);
    }

    public static ReviewsFragment newInstance() {
        return new ReviewsFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_rate_us;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initToolbar must run first because it assigns mContext, which initView and getReviews
        // use.
        initToolbar();
        initView();
        getReviews();
    }

    /**
     * Shows the progress dialog before the call and hides it on both outcomes. addReview calls
     * this again after a review is posted.
     */
    private void getReviews() {
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.setBranchId(UserPreference.getInstance(mContext).getBranchId());
        Observable<ReviewsResponse> reviewsResponseObservable = ApiHelper.getInstance(mContext).provideService(RestaurantService.class).getReviews(commonRequest);
        showDialog();
        Disposable disposable = RxJava2ApiCallHelper.call(reviewsResponseObservable, new RxJava2ApiCallback<ReviewsResponse>() {
            @Override
            public void onSuccess(ReviewsResponse data) {
                hideDialog();
                hideNoData();
                hideNoNetworkPage();
                viewNoData.setVisibility(View.GONE);
                // A null response, a null list and an empty list all lead to the no-data panel.
                if (data != null && data.getReviewList() != null && data.getReviewList().size() > 0) {
                    mReviewArrayList.clear();
                    mReviewArrayList.addAll(data.getReviewList());
                    // Sorts by id parsed as an integer, so each id must be a numeric string or
                    // Integer.valueOf throws NumberFormatException. Numeric order also places "10"
                    // after "9", which string order would not.
                    Collections.sort(mReviewArrayList, new Comparator<ReviewsResponse.Review>() {
                        @Override
                        public int compare(ReviewsResponse.Review o1, ReviewsResponse.Review o2) {
                            Integer i1 = Integer.valueOf(o1.getId());
                            Integer i2 = Integer.valueOf(o2.getId());
                            return i1.compareTo(i2);
                        }
                    });
                    // Reversing the ascending sort puts the highest id first. For example, ids
                    // "2", "10" and "7" sort to 2, 7, 10 and display as 10, 7, 2.
                    Collections.reverse(mReviewArrayList);
                    mReviewsAdapter.notifyDataSetChanged();
                } else {
                    showNoData();
                }
            }

            @Override
            public void onFailed(Throwable exception) {
                hideDialog();
                // An IOException shows the retry page, and every other failure shows the
                // no-reviews message.
                if (exception instanceof IOException) {
                    showNoNetworkPage();
                } else {
                    showNoData();
                }
            }
        });
        this.disposable.add(disposable);
    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(R.string.no_reviews_available);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    private void initView() {
        rvReviews.setLayoutManager(new LinearLayoutManager(mContext));
        mReviewsAdapter = new ReviewsAdapter(mContext, mReviewArrayList);
        rvReviews.setAdapter(mReviewsAdapter);
    }

    private void initToolbar() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.setDrawerItem(R.id.nav_reviews);
            ToolbarUtils.setToolbar(homeActivity, homeActivity.getToolbar(), homeActivity.getDrawerLayout(), getString(R.string.str_reviews));
            homeActivity.getToolbar().invalidate();
        }
        mContext = getContext();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The add-review item is inflated only for logged-in users, which addReview relies on when
        // it reads the stored user's id.
        if (UserPreference.getInstance(mContext).isUserLogin()) {
            inflater.inflate(R.menu.menu_rating, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Builds a new dialog each time the item is chosen. The rating bar and text field are
        // final so that the submit listener can read them when it is tapped.
        if (item.getItemId() == R.id.action_add_review) {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_review, null);
            AppCompatImageView ivClose = view.findViewById(R.id.iv_close);
            final AppCompatRatingBar ratingBar = view.findViewById(R.id.rb_rating);
            final AppCompatEditText edtReview = view.findViewById(R.id.edt_review);
            AppCompatButton appCompatButton = view.findViewById(R.id.btn_submit);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            dialog.show();
            // Stretches the dialog window to full width while its height wraps the content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            appCompatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getRating returns a float, so the rating is sent as text such as "4.0" for
                    // four stars or "3.5" for three and a half.
                    String rating = String.valueOf(ratingBar.getRating());
                    // Zero stars is rejected before the text is checked. After either toast the
                    // dialog stays open so the user can correct the input.
                    if (ratingBar.getRating() == 0) {
                        Toast.makeText(mContext, "Please give the rating", Toast.LENGTH_SHORT).show();
                    } else {
                        String review = edtReview.getText().toString().trim();
                        // The text is trimmed first, so a review made only of spaces counts as
                        // empty.
                        if (TextUtils.isEmpty(review)) {
                            Toast.makeText(mContext, "Please write the review", Toast.LENGTH_SHORT).show();
                        } else {
                            // The dialog closes as soon as the request starts, not after it
                            // succeeds.
                            addReview(rating, review);
                            dialog.dismiss();
                        }
                    }
                }
            });
        }
        return true;
    }

    private void addReview(String rating, String review) {
        // When offline, the method shows the network alert and returns, so no request is made and
        // the entered review is not kept.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            NetworkUtils.showNetworkAlert(mContext);
            return;
        }
        String branchId = UserPreference.getInstance(mContext).getBranchId();
        String userId = UserPreference.getInstance(mContext).getUserData().getId();
        AddReviewRequest addReviewRequest = new AddReviewRequest();
        addReviewRequest.setBranchId(branchId);
        addReviewRequest.setUserId(userId);
        addReviewRequest.setRating(rating);
        addReviewRequest.setReview(review);
        Observable<AddReviewResponse> responseObservable = ApiHelper.getInstance(mContext).provideService(RestaurantService.class).addReview(addReviewRequest);
        showDialog();
        Disposable disposable = RxJava2ApiCallHelper.call(responseObservable, new RxJava2ApiCallback<AddReviewResponse>() {
            @Override
            public void onSuccess(AddReviewResponse data) {
                hideDialog();
                // Shows the server's message and reloads the list so that the new review appears
                // in sorted order.
                showToast(data.getMessage());
                getReviews();
            }

            @Override
            public void onFailed(Throwable exception) {
                hideDialog();
                // The user sees only a generic toast, and the exception message goes to the debug
                // log.
                showToast("Something went wrong");
                Log.d("ReviewsFragment", "onFailed: " + exception.getMessage());
            }
        });
        this.disposable.add(disposable);
    }

    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detach followed by attach rebuilds the view, so onViewCreated runs again and
                // fetches the reviews anew.
                getFragmentManager().beginTransaction().detach(ReviewsFragment.this).attach(ReviewsFragment.this).commit();
            }
        });
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }
}
