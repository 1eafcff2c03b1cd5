/*
 * Shows the stored user's past orders and opens order details on tap. onViewCreated runs
 * initToolbar, which refreshes mContext, then initAdapter, which ties one OrderHistoryAdapter to
 * mOrdersList, then getOrdersList. The request is keyed by the user id from stored user data
 * rather than by branch id. Its callback refills mOrdersList in place or shows the no-data or
 * no-network view, and its disposable joins the inherited collection.
 */
package com.gardeno.royalhouse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.activity.OrderDetailsActivity;
import com.gardeno.royalhouse.adapter.OrderHistoryAdapter;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.OrderHistoryRequest;
import com.gardeno.royalhouse.api.response.OrderHistoryResponse;
import com.gardeno.royalhouse.api.service.RestaurantService;
import com.gardeno.royalhouse.base.BaseFragment;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;

public class OrderHistoryFragment extends BaseFragment {

    @BindView(R.id.rv_order_history)
    RecyclerView rvOrderHistory;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;
    private OrderHistoryAdapter mOrderHistoryAdapter;
    /**
     * Shared with the adapter, and the click handler indexes it by adapter position. It is only
     * changed in place and followed by notifyDataSetChanged, which keeps positions in step.
     */
    private ArrayList<OrderHistoryResponse.Order> mOrdersList;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;

    public OrderHistoryFragment() {
        mOrdersList = new ArrayList<>();
    }

    public static OrderHistoryFragment newInstance() {
        return new OrderHistoryFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_history;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        // initAdapter must run before getOrdersList, because the success callback notifies the
        // adapter that initAdapter creates.
        initAdapter();
        getOrdersList();
    }

    /**
     * Builds the list with a click listener that sends the tapped order to OrderDetailsActivity as
     * an extra under Constant.Extra.ORDER_DETAILS.
     */
    private void initAdapter() {
        rvOrderHistory.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderHistoryAdapter = new OrderHistoryAdapter(mOrdersList, mContext,
                new OrderHistoryAdapter.OnOrderedItemClickListener() {
                    @Override
                    public void onInvoiceClicked(int position) {
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        // The position comes from the adapter, which shows mOrdersList, so it
                        // indexes the same list.
                        intent.putExtra(Constant.Extra.ORDER_DETAILS, mOrdersList.get(position));
                        startActivity(intent);
                    }
                });
        rvOrderHistory.setAdapter(mOrderHistoryAdapter);

    }

    private void getOrdersList() {

        OrderHistoryRequest orderHistoryRequest = new OrderHistoryRequest();
        // getUserData() is dereferenced directly, so user data must already be stored when this
        // screen opens.
        orderHistoryRequest.setUserId(UserPreference.getInstance(mContext).getUserData().getId());

        RestaurantService restaurantService = ApiHelper.getInstance(mContext)
                .provideService(RestaurantService.class);
        Observable<OrderHistoryResponse> observable = restaurantService
                .getOrderHistory(orderHistoryRequest);
        showDialog();
        Disposable disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<OrderHistoryResponse>() {
            @Override
            public void onSuccess(OrderHistoryResponse orderHistoryResponse) {
                hideDialog();
                hideNoData();
                hideNoNetworkPage();
                // A null response, null data or an empty list takes the else branch. That branch
                // shows the no-data message and leaves mOrdersList and the adapter as they were.
                if (orderHistoryResponse != null && orderHistoryResponse.getData() != null
                        && orderHistoryResponse.getData().size() > 0) {
                    mOrdersList.clear();
                    mOrdersList.addAll(orderHistoryResponse.getData());
                    mOrderHistoryAdapter.notifyDataSetChanged();
                } else {
                    showNoData();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideDialog();
                // Only an IOException offers retry. Any other failure is shown as the
                // no-past-orders message.
                if (e instanceof IOException) {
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
        tvNoData.setText(R.string.no_past_orders_found);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    /**
     * Sets the retry listener afresh on each call, replacing the earlier one.
     */
    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-attaching the fragment rebuilds its view and reloads the data
                getFragmentManager().beginTransaction()
                        .detach(OrderHistoryFragment.this)
                        .attach(OrderHistoryFragment.this)
                        .commit();
            }
        });
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }

    /**
     * Only titles the toolbar and marks no drawer entry. Skipped when the host is not
     * HomeActivity.
     */
    private void initToolbar() {
        if (getActivity() != null && (getActivity() instanceof HomeActivity)) {
            HomeActivity mainActivity = (HomeActivity) getActivity();
            ToolbarUtils.setToolbar(mainActivity,
                    mainActivity.getToolbar(),
                    mainActivity.getDrawerLayout(), getString(R.string.nav_order_history));
        }
        this.mContext = getContext();
    }

}
