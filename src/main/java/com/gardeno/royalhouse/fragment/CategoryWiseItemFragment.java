/*
 * Shows the items of one menu category in a vertical list with dividers, or a no-data message when
 * there is nothing to show. newInstance packs the category into the fragment's arguments.
 * onViewCreated reads it back, copies its items into mItemList and hands that list to an
 * ItemListAdapter. While registered on the default EventBus, the fragment redraws the whole list
 * on the main thread whenever an ItemAddedToCartEvent is posted.
 */
package com.gardeno.royalhouse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.adapter.ItemListAdapter;
import com.gardeno.royalhouse.api.response.CategoryResponse;
import com.gardeno.royalhouse.base.BaseFragment;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.events.ItemAddedToCartEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryWiseItemFragment extends BaseFragment {

    @BindView(R.id.rv_menu_items)
    RecyclerView rvMenuItems;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;

    private CategoryResponse.Category mCategory;
    private ArrayList<CategoryResponse.Item> mItemList = new ArrayList<>();

    /**
     * Use this instead of the constructor. The category travels as a Parcelable under
     * Constant.Extra.DATA, so it is rebuilt from the arguments if the system recreates the
     * fragment.
     */
    public static CategoryWiseItemFragment newInstance(CategoryResponse.Category category) {

        Bundle args = new Bundle();
        args.putParcelable(Constant.Extra.DATA, category);
        CategoryWiseItemFragment fragment = new CategoryWiseItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CategoryWiseItemFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_category_wise_item;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout manager and divider are set before any adapter, so the list can lay out as
        // soon as one is attached.
        initView();

        // The no-data view starts hidden, and showNoData below makes it visible again only when
        // there is nothing to list.
        hideNoData();

        // getArguments() must be non-null here, which holds when the fragment was made through
        // newInstance.
        mCategory = getArguments().getParcelable(Constant.Extra.DATA);

        // A null category, a null item list and an empty list (size 0) all lead to the no-data
        // view, and in those cases no adapter is set.
        if (mCategory != null && mCategory.getItems() != null && mCategory.getItems().size() > 0) {

            // mItemList is a field that outlives the view, so clearing it first keeps items from
            // doubling if the view is created again for the same instance.
            mItemList.clear();

            mItemList.addAll(mCategory.getItems());

            ItemListAdapter adapter = new ItemListAdapter(mContext, mItemList);

            rvMenuItems.setAdapter(adapter);

        } else {
            showNoData();
        }

    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(getString(R.string.no_items_available));
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    private void initView() {
        rvMenuItems.setLayoutManager(new LinearLayoutManager(mContext));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);

        rvMenuItems.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second register of the same subscriber, so the check keeps a repeated
        // onStart from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        // The fragment stays subscribed from onStart until it is detached, so events posted while
        // it is stopped still refresh the list.
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which adapter notifications need. The
     * full refresh rebinds every visible row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartItems(ItemAddedToCartEvent event) {
        // No adapter is set when the category has no items
        if (rvMenuItems.getAdapter() != null) {
            rvMenuItems.getAdapter().notifyDataSetChanged();
        }
    }
}
