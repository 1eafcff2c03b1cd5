/*
 * Shows the stored cart in a list with its total and sends the total and special instructions to
 * checkout. Picking an address opens the saved-address or guest screen, and the choice comes back
 * through onActivityResult. callGoogleDistanceApi gets the distance from the branch to an address
 * and checks it against the branch delivery limit. If the address is in range,
 * calculateDeliveryCharge loads charge bands, sorts them, refreshes the total and enables
 * checkout. setDeliveryCharge reads the bands and userAddressDistance. EventBus events clear that
 * state when the chosen address changes, and close the screen once an order is placed.
 */
package com.gardeno.royalhouse.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.adapter.CartItemAdapter;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.CommonRequest;
import com.gardeno.royalhouse.api.response.BranchResponse;
import com.gardeno.royalhouse.api.response.DeliveryChargesResponse;
import com.gardeno.royalhouse.api.response.FetchAddressResponse;
import com.gardeno.royalhouse.api.response.GoogleDistanceApiResponse;
import com.gardeno.royalhouse.api.service.GoogleApiService;
import com.gardeno.royalhouse.api.service.RestaurantService;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.cart.CartPreference;
import com.gardeno.royalhouse.cart.model.CartItem;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.events.AddressUpdatedEvent;
import com.gardeno.royalhouse.events.OrderPlacedEvent;
import com.gardeno.royalhouse.listener.OnDialogClickListener;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.NetworkUtils;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartActivity extends BaseAppCompatActivity implements CartItemAdapter.OnCartUpdateListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_cart)
    RecyclerView rvCart;
    @BindView(R.id.rv_empty_cart)
    RelativeLayout rlEmptyCart;
    @BindView(R.id.tv_total)
    AppCompatTextView tvTotal;
    @BindView(R.id.edt_special_instruction)
    AppCompatEditText edtSpecialInstructions;
    @BindView(R.id.btn_proceed_to_checkout)
    AppCompatButton btnProceedToCheckout;

    /**
     * Distance from the branch to the chosen address in kilometres. The value -1 means no distance
     * is known, and setDeliveryCharge returns 0 while it holds. It is reset to -1 before each
     * distance request and when the chosen address is updated.
     */
    double userAddressDistance = -1;
    private CartPreference mCartPreference;
    private ArrayList<CartItem> mCartItems;
    private double mTotalPrice;
    private FetchAddressResponse.Address mSelectedAddress;
    /**
     * Delivery charge bands from the server, kept sorted by ascending ending distance so
     * setDeliveryCharge can stop at the first band that covers the distance.
     */
    private ArrayList<DeliveryChargesResponse.DeliveryRange> mDeliveryRangeArrayList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCartPreference = CartPreference.getInstance(this);
        initToolbar();
        // The list is read once here and passed to the adapter. Totals come from CartPreference
        // through setPriceFromCart, not from this field.
        mCartItems = mCartPreference.getCartItemList();
        // initView and setAdapter both skip their work when the list is null or empty, and
        // setPriceFromCart then shows the empty-cart view for a zero total.
        initView();
        setAdapter();
        setPriceFromCart();

        btnProceedToCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open Checkout screen with the total price and special instructions

                Intent intent = new Intent(CartActivity.this, CheckoutActivity.class);
                // mTotalPrice holds whatever setPriceFromCart last stored, so the price sent is
                // the one showing when the button is tapped.
                intent.putExtra(Constant.Extra.FINAL_PRICE, mTotalPrice);
                intent.putExtra(Constant.Extra.SPECIAL_INSTRUCTIONS, getSpecialInstructions());
                // onActivityResult acts only on SELECT_ADDRESS, so a result returned under
                // REQUEST_CHECKOUT changes nothing on this screen.
                startActivityForResult(intent, Constant.REQUEST_CODES.REQUEST_CHECKOUT);
            }
        });
    }

    private String getSpecialInstructions() {
        return edtSpecialInstructions.getText().toString();
    }

    /**
     * Both branches use request code SELECT_ADDRESS, so an address chosen on either screen goes
     * through the same onActivityResult path.
     */
    private void getUserAddress()
    {
        if (UserPreference.getInstance(this).isUserLogin()) {
            // User is logged in, so open the saved addresses screen
            Intent intent = new Intent(CartActivity.this, SavedAddressActivity.class);
            intent.putExtra(Constant.Extra.ADDRESS_SELECTION_MODE, true);
            startActivityForResult(intent, Constant.REQUEST_CODES.SELECT_ADDRESS);
        } else {
            // User is guest
            startActivityForResult(new Intent(CartActivity.this, GuestUserAddressActivity.class), Constant.REQUEST_CODES.SELECT_ADDRESS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results under other request codes, or a cancelled picker, leave the current address
        // unchanged. A RESULT_OK return is expected to carry the address extra.
        if (requestCode == Constant.REQUEST_CODES.SELECT_ADDRESS && resultCode == RESULT_OK) {
            // coming back with a selected address
            mSelectedAddress = data.getParcelableExtra(Constant.Extra.ADDRESS);
            setDeliveryAddress();
        }
    }

    private void setDeliveryAddress() {
        // if null do nothing
        if (mSelectedAddress == null)
            return;
    }

    private void setAdapter() {

        // With no items, no layout manager or adapter is set, so the list stays blank.
        if (mCartItems != null && mCartItems.size() > 0) {
            rvCart.setLayoutManager(new LinearLayoutManager(this) {
            });

            CartItemAdapter cartItemAdapter = new CartItemAdapter(this, mCartItems, this);
            rvCart.setAdapter(cartItemAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled by returning true. Only the toolbar's home arrow
        // acts, hiding the keyboard before going back.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        return true;
    }

    private void initView() {

        // Only showEmptyCart makes the empty-cart view visible again; this method never does.
        if (mCartItems != null && mCartItems.size() > 0) {
            rlEmptyCart.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, but unregistering happens
        // only in onDestroy. Without this check a later onStart would register a second time,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.my_cart));
    }

    @Override
    public void onCartRefresh() {
        setPriceFromCart();
    }

    private void setPriceFromCart() {
        CartPreference cartPreference = CartPreference.getInstance(this);
        BranchResponse.BranchData branchData = UserPreference.getInstance(this).getBranchData();

        double priceTotal = cartPreference.getCartPrice();

        // The branch tax string must parse as a number, or Double.parseDouble throws
        // NumberFormatException.
        double taxData = Double.parseDouble(branchData.getTax());

        // delivery charge is computed but not added to the displayed total
        setDeliveryCharge();

        // A zero total counts as an empty cart, for example after the last item is removed. The
        // total text is still set and shows zero.
        if (priceTotal == 0) {
            showEmptyCart();
        }

        tvTotal.setText(getString(R.string.currency_format_double, priceTotal));
        mTotalPrice = priceTotal;
    }

    private void showEmptyCart() {
        rlEmptyCart.setVisibility(View.VISIBLE);
        btnProceedToCheckout.setVisibility(View.GONE);
    }

    private void callGoogleDistanceApi(String userAddressLatLong) {

        // The button is turned back on only by a successful calculateDeliveryCharge.
        btnProceedToCheckout.setEnabled(false);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
            return;
        }

        // setting default value
        userAddressDistance = -1;

        String branchLatLong = UserPreference.getInstance(this).getBranchData().getLatlong();

        GoogleApiService googleApiService = ApiHelper.getInstance(this).provideService(GoogleApiService.class);
        Observable<GoogleDistanceApiResponse> call = googleApiService.getDistance(branchLatLong, userAddressLatLong);

        showDialog();

        disposable = RxJava2ApiCallHelper.call(call, new RxJava2ApiCallback<GoogleDistanceApiResponse>() {
            @Override
            public void onSuccess(GoogleDistanceApiResponse model) {
                hideDialog();

                // Only the first element of the first row is read. If no distance comes back,
                // userAddressDistance stays at -1 and the range check below falls through to the
                // out-of-range dialog.
                if (model.getRows() != null && model.getRows().size() > 0 && model.getRows().get(0).getElements().get(0).getDistance() != null && model.getRows().get(0).getElements().get(0).getDistance().getValue() != null){
                    // Example: 2500 metres becomes 2.5 km. Dividing by 1000.0 keeps the fraction
                    // that integer division would drop.
                    Long distanceInMeter = model.getRows().get(0).getElements().get(0).getDistance().getValue();

                    // metres to kilometres
                    userAddressDistance = distanceInMeter/1000.0;

                    Log.d("distance", "onResponse: userAddressDistance "+userAddressDistance);
                }

                // get fetched value
                String userAddressDeliveryRange = UserPreference.getInstance(CartActivity.this).getBranchData().getDeliveryUpto();

                // check if user's address is in between range
                if(userAddressDistance >= 0.0 && userAddressDistance <= Double.parseDouble(userAddressDeliveryRange)){

                    // get delivery charges and then set it
                    calculateDeliveryCharge();

                    // Reached when 0 <= distance <= the branch limit, for example 2.5 km against a
                    // limit of 5, and the limit string must parse as a number. The charge request
                    // runs asynchronously, so this toast can appear before it finishes.
                    Toast.makeText(mBaseActivity, "We can deliver to selected address", Toast.LENGTH_SHORT).show();
                }
                else {
                    AppUtils.showDialog(CartActivity.this, "Out of range", "This restaurant can deliver upto " + userAddressDeliveryRange + " km", "Change Address", new OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialogInterface, int which) {
                            // The positive button reopens the address picker. Any other button
                            // only dismisses the dialog.
                            if (which == OnDialogClickListener.BUTTON_POSITIVE) {
                                getUserAddress();
                            } else {
                                dialogInterface.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideDialog();

                Log.d("CartActivity", "onFailed: "+e.getMessage());
            }
        });
    }

    private void calculateDeliveryCharge(){

        // Without a network, no request is made and checkout stays as it was.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
            return;
        }

        CommonRequest commonRequest = new CommonRequest();
        commonRequest.setBranchId(UserPreference.getInstance(this).getBranchId());

        RestaurantService restaurantService = ApiHelper.getInstance(this).provideService(RestaurantService.class);
        Observable<DeliveryChargesResponse> call = restaurantService.getDeliveryCharges(commonRequest);

        showDialog();

        disposable = RxJava2ApiCallHelper.call(call, new RxJava2ApiCallback<DeliveryChargesResponse>() {
            @Override
            public void onSuccess(DeliveryChargesResponse deliveryChargesResponse) {
                hideDialog();

                // A null response leaves the previous bands in place and the button unchanged.
                if (deliveryChargesResponse != null) {
                    mDeliveryRangeArrayList.clear();
                    mDeliveryRangeArrayList.addAll(deliveryChargesResponse.getData());

                    // Sorts ascending by ending distance, so bands ending at 6, 3 and 10 become 3,
                    // 6, 10, which setDeliveryCharge relies on. Each ending distance must parse as
                    // a number.
                    Collections.sort(mDeliveryRangeArrayList, new Comparator<DeliveryChargesResponse.DeliveryRange>() {
                        @Override
                        public int compare(DeliveryChargesResponse.DeliveryRange thisRange, DeliveryChargesResponse.DeliveryRange otherRange) {
                            Double thisRangeValue = Double.parseDouble(thisRange.getEndingDistance());
                            Double otherRangeValue = Double.parseDouble(otherRange.getEndingDistance());

                            return thisRangeValue.compareTo(otherRangeValue);
                        }
                    });

                    // The total is refreshed after the bands are stored so that setDeliveryCharge
                    // can see them, and only then is checkout enabled.
                    onCartRefresh();
                    btnProceedToCheckout.setEnabled(true);

                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideDialog();

                Log.d("CartActivity", "onFailed: "+e.getMessage());
            }
        });
    }

    private double setDeliveryCharge() {

        // return if distance is invalid
        if (mDeliveryRangeArrayList == null || mDeliveryRangeArrayList.size() <= 0 || userAddressDistance == -1) {
            // Zero is returned when no bands are loaded or no distance is known.
            return 0;
        }

        // get the order price of this order
        double cartPrice = CartPreference.getInstance(this).getCartPrice();

        // Example with bands sorted as (ending 3 km, min 200, charge 30) and (ending 6 km, min
        // 300, charge 50) and a distance of 4.2 km. The first band is skipped and the second
        // matches, so a cart of 250 returns 50 and a cart of 350 returns 0. A distance past the
        // last band falls through to 0.
        for (DeliveryChargesResponse.DeliveryRange deliveryRange : mDeliveryRangeArrayList) {
            double endingDistance = Double.parseDouble(deliveryRange.getEndingDistance());
            double minOrderAmount = Double.parseDouble(deliveryRange.getMinOrderAmount());
            double deliveryCharges = Double.parseDouble(deliveryRange.getDeliveryCharges());

            // first range covering the distance decides; charges apply only below its minimum order amount
            if (userAddressDistance <= endingDistance) {
                if (cartPrice < minOrderAmount) {
                    return deliveryCharges;
                }
                return 0;
            }
        }

        return 0;
    }

    /**
     * Runs on the main thread because it changes the checkout button. Ids are compared ignoring
     * case, and updates to any other address are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressUpdateEvent(AddressUpdatedEvent addressUpdatedEvent) {

        // if updated address is current address
        if (mSelectedAddress != null && mSelectedAddress.getId().equalsIgnoreCase(addressUpdatedEvent.getAddressId())) {
            // Clearing the address, bands and distance means a new distance check is needed before
            // checkout is enabled again. onCartRefresh then recomputes with a charge of 0.
            mSelectedAddress = null;
            mDeliveryRangeArrayList.clear();
            btnProceedToCheckout.setEnabled(false);
            userAddressDistance = -1;

            onCartRefresh();
        }
    }

    /**
     * Any posted OrderPlacedEvent closes the cart screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPlacedEvent(OrderPlacedEvent orderPlacedEvent) {
        finish();
    }
}
