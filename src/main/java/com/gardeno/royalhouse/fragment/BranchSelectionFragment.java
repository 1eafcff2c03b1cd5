/*
 * Loads the restaurant branches from the API and then either shows a list to pick from or picks a
 * branch on its own. A picked branch is stored in UserPreference after the cart is emptied, and
 * the screen moves on to DashboardFragment. isOpenedFromStartUp changes the toolbar style and
 * allows a previously stored branch to be reused without asking. The response also records in
 * PreferenceHelper whether more than one branch exists. A network failure shows a retry view,
 * which detaches and re-attaches the fragment so onViewCreated runs again and repeats the request.
 */
package com.gardeno.royalhouse.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.adapter.BranchAdapter;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.response.BranchResponse;
import com.gardeno.royalhouse.api.service.RestaurantService;
import com.gardeno.royalhouse.base.BaseFragment;
import com.gardeno.royalhouse.cart.CartPreference;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.utils.PreferenceHelper;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BranchSelectionFragment extends BaseFragment {

    @BindView(R.id.rv_branch)
    RecyclerView rvBranch;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;
    @BindView(R.id.tv_select_branch)
    AppCompatTextView tvSelectBranch;
    @BindView(R.id.iv_bg)
    AppCompatImageView ivBg;

    /**
     * Shared with the adapter at creation and swapped for the response list when several branches
     * arrive.
     */
    private ArrayList<BranchResponse.BranchData> mBranchDataArrayList = new ArrayList<>();
    // Adapter
    private BranchAdapter mBranchAdapter;
    /**
     * Defaults to false and is read in initToolbar and in the response handler, so
     * setOpenedFromStartUp must be called before the view is created.
     */
    private boolean isOpenedFromStartUp;
    private Gson mGson;

    public static BranchSelectionFragment newInstance() {
        return new BranchSelectionFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_branch_selection;
    }

    /**
     * When the host is not HomeActivity, this returns before mContext is assigned here or the
     * toolbar is set.
     */
    private void initToolbar() {
        if (getActivity() == null || !(getActivity() instanceof HomeActivity))
            return;
        final HomeActivity homeActivity = ((HomeActivity) getActivity());
        mContext = getContext();
        if (isOpenedFromStartUp) {
            // Setting the drawable color to white
            ivBg.setImageDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.colorWhite)));
            ToolbarUtils.setToolbarNoDrawer(homeActivity, homeActivity.getToolbar(), homeActivity.getDrawerLayout(), getString(R.string.res_name));
        } else {
            ToolbarUtils.setToolbar(homeActivity, homeActivity.getToolbar(), homeActivity.getDrawerLayout(), getString(R.string.select_branch));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        mGson = new Gson();
        initAdapter();
        // Runs after initAdapter because the success callback pushes data into mBranchAdapter.
        getRestaurantBranches();
    }

    private void initAdapter() {
        rvBranch.setLayoutManager(new LinearLayoutManager(mContext));
        mBranchAdapter = new BranchAdapter(mContext, mBranchDataArrayList);
        rvBranch.setAdapter(mBranchAdapter);
        mBranchAdapter.setOnBranchClickListener(new BranchAdapter.OnBranchClickListener() {
            @Override
            public void onBranchItemClick(View view, int pos, List<BranchResponse.BranchData> branchList) {
                // The cart is emptied before the chosen branch is stored, so cart contents never
                // survive a branch switch.
                CartPreference.getInstance(mContext).clearCart();
                UserPreference.getInstance(mContext).setBranchData(branchList.get(pos));
                pushFragments(DashboardFragment.newInstance(), false, DashboardFragment.class.getSimpleName());
            }
        });
    }

    private void getRestaurantBranches() {
        Observable<BranchResponse> branchResponseObservable = ApiHelper.getInstance(mContext).provideService(RestaurantService.class).getBranch();
        // Both callbacks hide this dialog again, on success and on failure.
        showDialog();
        Disposable disposable = RxJava2ApiCallHelper.call(branchResponseObservable, new RxJava2ApiCallback<BranchResponse>() {
            @Override
            public void onSuccess(BranchResponse data) {
                hideDialog();
                // Clears any error view left from an earlier attempt, so only this response's
                // outcome is visible.
                hideNoData();
                hideNoNetworkPage();
                // A null response, a null list or an empty list all end at the "no branch found"
                // message.
                if (data == null || data.getData() == null || data.getData().size() <= 0) {
                    showNoData();
                    return;
                }
                // Getting the active branch
                String currentActiveBranch = UserPreference.getInstance(mContext).getBranchId();
                List<BranchResponse.BranchData> branchDataList =  data.getData();
                int activeBranchPosition  = -1;
                // A linear search for the stored branch id; the position stays -1 when no branch
                // matches.
                for (int i = 0; i < branchDataList.size(); i++) {
                    if (branchDataList.get(i).getId().equals(currentActiveBranch)){
                        activeBranchPosition = i;
                        break;
                    }
                }
                // data.getData() is already known to be non-null here. For example, 3 branches
                // store true and 1 branch stores false.
                if ((data.getData() != null ? data.getData().size() : 0) > 1) {
                    PreferenceHelper.getInstance(mContext).setValue(Constant.MULTIPLE_BRANCHES, true);
                } else {
                    PreferenceHelper.getInstance(mContext).setValue(Constant.MULTIPLE_BRANCHES, false);
                }

               if (activeBranchPosition != -1) {
                    // Example: opened at startup with stored id "7" present in a list of 3. The
                    // matching branch is stored again from fresh data, the cart is cleared and the
                    // dashboard opens without showing the list. Outside startup mode the list is
                    // shown even when a match exists.
                    if (isOpenedFromStartUp && !currentActiveBranch.isEmpty()) {
                        // storing the branch information
                        CartPreference.getInstance(mContext).clearCart();
                        UserPreference.getInstance(mContext).setBranchData(data.getData().get(activeBranchPosition));
                        pushFragments(DashboardFragment.newInstance(), false, DashboardFragment.class.getSimpleName());
                        return;
                    }
                }
                // With several branches the list is shown, and its heading appears only in startup
                // mode. With exactly one branch, that branch is chosen automatically in either
                // mode.
                if ((data.getData() != null ? data.getData().size() : 0) > 1) {
                    if (isOpenedFromStartUp) {
                        tvSelectBranch.setVisibility(View.VISIBLE);
                    }
                    // The cast requires the response list to be an ArrayList; any other List type
                    // would throw ClassCastException.
                    mBranchDataArrayList = (ArrayList<BranchResponse.BranchData>) data.getData();
                    mBranchAdapter.updateData(mBranchDataArrayList);
                } else {
                    // storing the branch information
                    CartPreference.getInstance(mContext).clearCart();
                    UserPreference.getInstance(mContext).setBranchData(data.getData().get(0));
                    pushFragments(DashboardFragment.newInstance(), false, DashboardFragment.class.getSimpleName());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideDialog();
                // An IOException is treated as lost connectivity and gets the retry page; any
                // other error gets the "no branch found" message.
                if (throwable instanceof IOException) {
                    showNoNetworkPage();
                } else {
                    showNoData();
                }
            }
        });
        // Added to the inherited disposable collection rather than dropped, so the subscription
        // can be disposed together with the fragment's others.
        this.disposable.add(disposable);
    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(R.string.no_branch_found);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    public void setOpenedFromStartUp(boolean openedFromStartUp) {
        isOpenedFromStartUp = openedFromStartUp;
    }

    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);
        // Detach then attach tears down and rebuilds the view, which runs onViewCreated again and
        // with it a new branch request.
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload the fragment by detaching and attaching it again
                getFragmentManager()
                        .beginTransaction()
                        .detach(BranchSelectionFragment.this)
                        .attach(BranchSelectionFragment.this)
                        .commit();
            }
        });
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }
}
