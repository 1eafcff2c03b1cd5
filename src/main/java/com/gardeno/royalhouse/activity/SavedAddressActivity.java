/*
 * Lists the signed-in user's saved addresses fetched from the restaurant service and lets the user
 * add, edit or delete them, or, in selection mode, pick one to hand back to the caller. onCreate
 * reads the mode flag before building the toolbar, whose title depends on it, then connects the
 * RecyclerView to a shared list and starts the fetch. Each change (add or edit result, delete
 * success, retry) ends in a fresh fetch that refills that list in place and notifies the adapter.
 * An empty result or a non-IO failure shows an empty page with an add shortcut, and an IO failure
 * shows a retry page.
 */
package com.gardeno.royalhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.adapter.SavedAddressAdapter;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.AddEditAddressRequest;
import com.gardeno.royalhouse.api.response.AddEditAddressResponse;
import com.gardeno.royalhouse.api.response.FetchAddressResponse;
import com.gardeno.royalhouse.api.service.RestaurantService;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.events.AddressUpdatedEvent;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.NetworkUtils;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SavedAddressActivity extends BaseAppCompatActivity implements SavedAddressAdapter.SavedAddressItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_saved_address)
    RecyclerView rvSavedAddress;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.iv_empty)
    AppCompatImageView ivNoData;
    /**
     * The adapter is built over this same list object, so it must be cleared and refilled rather
     * than reassigned, or the adapter would keep rendering the old list.
     */
    private ArrayList<FetchAddressResponse.Address> mSavedAddressList = new ArrayList<>();
    private SavedAddressAdapter mSavedAddressAdapter;

    /**
     * False unless the launching intent carries ADDRESS_SELECTION_MODE as true; when true, tapping
     * an address card returns it to the caller.
     */
    boolean mIsSelectionMode;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_saved_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before initToolbar, which picks its title from mIsSelectionMode.
        getExtras();
        initToolbar();
        // The adapter must exist before getSavedAddresses, whose callbacks call
        // notifyDataSetChanged on it.
        initView();
        getSavedAddresses();
    }

    private void getExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(Constant.Extra.ADDRESS_SELECTION_MODE)) {
                mIsSelectionMode = getIntent().getExtras().getBoolean(Constant.Extra.ADDRESS_SELECTION_MODE, false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    private void getSavedAddresses() {
        // Expects stored user data; its id scopes the fetch to the signed-in user.
        String userId = UserPreference.getInstance(this).getUserData().getId();
        Observable<FetchAddressResponse> savedAddressObservable = ApiHelper.getInstance(this)
                .provideService(RestaurantService.class)
                .getSavedAddress(userId);
        showDialog();
        // The subscription is stored in the inherited disposable field, replacing whatever an
        // earlier call stored there.
        disposable = RxJava2ApiCallHelper.call(savedAddressObservable, new RxJava2ApiCallback<FetchAddressResponse>() {

            @Override
            public void onSuccess(FetchAddressResponse fetchAddressResponse) {
                hideDialog();
                // Both overlay pages are hidden first, so a success after an earlier empty or
                // failed load goes back to the plain list.
                hideNoData();
                hideNoNetworkPage();
                // Only a non-null response with at least one address fills the list; a null
                // response, null data or zero items all clear it and show the empty page, e.g. the
                // refetch after deleting the last address.
                if (fetchAddressResponse != null && fetchAddressResponse.getData() != null && fetchAddressResponse.getData().size() > 0) {
                    mSavedAddressList.clear();
                    mSavedAddressList.addAll(fetchAddressResponse.getData());
                    mSavedAddressAdapter.notifyDataSetChanged();
                } else {
                    mSavedAddressList.clear();
                    mSavedAddressAdapter.notifyDataSetChanged();
                    showNoData();
                }
            }

            @Override
            public void onFailed(Throwable error) {
                hideDialog();
                // An IOException leads to the retry page; any other error shows the empty page
                // with its add shortcut.
                if (error instanceof IOException) {
                    showNoNetworkPage();
                } else {
                    showNoData();
                }
            }
        });
    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        // The empty page doubles as an entry point to adding: the image opens AddAddressActivity
        // under the same request code as the toolbar action, so a successful add refetches through
        // onActivityResult.
        tvNoData.setText("ADD NEW ADDRESS");
        ivNoData.setVisibility(View.VISIBLE);
        ivNoData.setImageResource(R.drawable.ic_yellow_add);
        // Assigning the listener again on each call replaces the earlier one rather than adding
        // another.
        ivNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addAddress = new Intent(SavedAddressActivity.this, AddAddressActivity.class);
                startActivityForResult(addAddress, Constant.REQUEST_CODES.REQUEST_CODE_ADD_ADDRESS);

            }
        });
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    private void initView() {
        rvSavedAddress.setLayoutManager(new LinearLayoutManager(this));
        mSavedAddressAdapter = new SavedAddressAdapter(this, mSavedAddressList, this);
        rvSavedAddress.setAdapter(mSavedAddressAdapter);
    }

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(mIsSelectionMode ? R.string.delivery_address : R.string.saved_addresses));
    }

    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);
        // Retry starts the fetch and then hides the page; the progress dialog covers the gap, and
        // another IO failure reopens the page from onFailed.
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSavedAddresses();
                hideNoNetworkPage();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true; only home and the add action do anything, other ids are
        // consumed silently.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        } else if (item.getItemId() == R.id.action_add_address) {
            startActivityForResult(new Intent(this,
                    AddAddressActivity.class), Constant.REQUEST_CODES.REQUEST_CODE_ADD_ADDRESS);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse slide after the activity is finished.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Add and edit share this request code, so either one saved with RESULT_OK refetches the
        // list; a cancelled screen leaves it unchanged.
        if (requestCode == Constant.REQUEST_CODES.REQUEST_CODE_ADD_ADDRESS && resultCode == RESULT_OK) {
            getSavedAddresses();
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // The adapter reports which child view of a row was tapped; position indexes
        // mSavedAddressList, the list the adapter renders.
        if (view.getId() == R.id.iv_edit) {
            Intent addAddress = new Intent(SavedAddressActivity.this, AddAddressActivity.class);
            // The tapped address travels as an extra, and the shared request code makes a
            // successful save refresh the list.
            addAddress.putExtra(Constant.Extra.ADDRESS, mSavedAddressList.get(position));
            startActivityForResult(addAddress, Constant.REQUEST_CODES.REQUEST_CODE_ADD_ADDRESS);

        } else if (view.getId() == R.id.iv_delete) {
            // The id is captured here and used by both the request and the event posted after it
            // succeeds.
            String id = mSavedAddressList.get(position).getId();
            deleteAddress(id);
        } else if (view.getId() == R.id.card_address && mIsSelectionMode) {
            // Reuses the launching intent as result data, so the caller gets back its own extras,
            // including the selection flag, plus the chosen address.
            Intent addressData = getIntent();
            addressData.putExtra(Constant.Extra.ADDRESS, mSavedAddressList.get(position));
            setResult(RESULT_OK, addressData);
            finish();
        }
    }

    private void deleteAddress(final String id) {
        // Unlike the fetch, delete checks connectivity first and shows an alert instead of sending
        // the request.
        if (!NetworkUtils.isNetworkAvailable(SavedAddressActivity.this)) {
            NetworkUtils.showNetworkAlert(SavedAddressActivity.this);
        } else {

            AddEditAddressRequest addEditAddressRequest = new AddEditAddressRequest();
            // The same manageAddress endpoint is used with a mode string; here "delete" plus the
            // address id and user id select the removal.
            addEditAddressRequest.setMode("delete");
            addEditAddressRequest.setId(id);
            addEditAddressRequest.setUserId(UserPreference.getInstance(SavedAddressActivity.this).getUserData().getId());
            Observable<AddEditAddressResponse> addAddressObservable = ApiHelper.getInstance(SavedAddressActivity.this)
                    .provideService(RestaurantService.class)
                    .manageAddress(addEditAddressRequest);

            showDialog();

            disposable = RxJava2ApiCallHelper.call(addAddressObservable, new RxJava2ApiCallback<AddEditAddressResponse>() {

                @Override
                public void onSuccess(AddEditAddressResponse addEditAddressResponse) {
                    hideDialog();
                    showToast(addEditAddressResponse.getMessage());
                    getSavedAddresses();
                    // Lets any subscriber to AddressUpdatedEvent learn which address id was
                    // removed.
                    EventBus.getDefault().post(new AddressUpdatedEvent(id));

                }

                @Override
                public void onFailed(Throwable error) {
                    hideDialog();
                    // On failure the list is left as it was; only a generic toast and a debug log
                    // line follow.
                    showToast("Something went wrong");
                    Log.d("AddAddressActivity", "onFailed: " + error.getMessage());
                }
            });
        }
    }
}
