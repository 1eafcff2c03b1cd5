/*
 * Runs the checkout screen: it shows the cart price breakdown, picks a delivery address, checks
 * that address against the branch's delivery radius, prices delivery and places a cash-on-delivery
 * order. On start it prices the cart with no delivery charge. For a logged-in user it then loads
 * saved addresses, which leads through setDeliveryAddress, callGoogleDistanceApi and
 * calculateDeliveryCharge. That last call re-prices the cart and enables the place-order button.
 * The fields mDiscount, userAddressDistance, mDeliveryRangeArrayList and mTotalPrice carry state
 * between these asynchronous steps, and setPriceFromCart reads all of them each time it recomputes
 * the total.
 */
package com.gardeno.royalhouse.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.ApiHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallHelper;
import com.gardeno.royalhouse.api.RxJava2ApiCallback;
import com.gardeno.royalhouse.api.request.ApplyCouponRequest;
import com.gardeno.royalhouse.api.request.CommonRequest;
import com.gardeno.royalhouse.api.request.PlaceOrderCodRequest;
import com.gardeno.royalhouse.api.response.ApplyCouponResponse;
import com.gardeno.royalhouse.api.response.BranchResponse;
import com.gardeno.royalhouse.api.response.DeliveryChargesResponse;
import com.gardeno.royalhouse.api.response.FetchAddressResponse;
import com.gardeno.royalhouse.api.response.GoogleDistanceApiResponse;
import com.gardeno.royalhouse.api.response.PlaceOrderCodResponse;
import com.gardeno.royalhouse.api.service.GoogleApiService;
import com.gardeno.royalhouse.api.service.RestaurantService;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.cart.CartPreference;
import com.gardeno.royalhouse.cart.model.Cart;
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

public class CheckoutActivity extends BaseAppCompatActivity {

    /**
     * Shared by the saved-address screen and the guest-address screen, so onActivityResult handles
     * a result from either one the same way.
     */
    private static final int REQUEST_ADDRESS_SELECTION = 722;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_name)
    AppCompatEditText edtName;
    @BindView(R.id.edt_phone)
    AppCompatEditText edtPhone;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_change_address)
    AppCompatTextView tvChangeAddress;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.rl_delivery_charges)
    RelativeLayout rlDeliveryCharges;
    @BindView(R.id.btn_promo_code_go)
    AppCompatTextView btnApplyPromo;
    @BindView(R.id.edt_promo)
    AppCompatEditText edtPromoCode;
    @BindView(R.id.btn_place_order)
    AppCompatButton btnPlaceOrder;
    @BindView(R.id.layout_order_confirm)
    View orderConfirmLayout;
    @BindView(R.id.btn_back_to_home)
    AppCompatButton btnBackToHome;
    @BindView(R.id.spinner_payment_method)
    AppCompatSpinner spinnerPaymentMethods;

    @BindView(R.id.tv_subtotal)
    AppCompatTextView tvSubtotal;
    @BindView(R.id.tv_tax)
    AppCompatTextView tvTax;
    @BindView(R.id.tv_discount)
    AppCompatTextView tvDiscount;
    @BindView(R.id.tv_total)
    AppCompatTextView tvTotal;
    @BindView(R.id.tv_delivery_charge)
    AppCompatTextView tvDeliveryCharge;
    @BindView(R.id.tv_explore_offers)
    AppCompatTextView tvExploreOffers;

    @BindView(R.id.tv_address_error)
    AppCompatTextView tvErrorAddress;

    /**
     * Null until a saved address loads or one comes back from the address screens. It is cleared
     * again when onAddressUpdateEvent sees this address edited.
     */
    private FetchAddressResponse.Address mSelectedAddress;
    private CartPreference mCartPreference;
    private ArrayList<CartItem> mCartItems;
    private UserPreference mUserPreference;
    /**
     * Coupon discount from the server, subtracted from the total in setPriceFromCart. It goes back
     * to zero when the promo code is cleared.
     */
    private double mDiscount = 0d;
    /**
     * Last total computed by setPriceFromCart; callPlaceOrderApiForCod sends it as the cart total.
     */
    private double mTotalPrice;
    /**
     * getExtras replaces this with the intent's special-instructions string. getStringExtra
     * returns null when the intent has extras but no such entry.
     */
    private String mNotesForOrder = "";

    /**
     * Distance to the selected address in kilometres. A value of -1 means unknown, and
     * setDeliveryCharge then adds no charge.
     */
    double userAddressDistance = -1;
    /**
     * Filled by calculateDeliveryCharge and sorted by ascending ending distance, which is the
     * order setDeliveryCharge relies on.
     */
    private ArrayList<DeliveryChargesResponse.DeliveryRange> mDeliveryRangeArrayList = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_checkout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        mCartPreference = CartPreference.getInstance(this);
        mCartItems = mCartPreference.getCartItemList();
        edtName.setFilters(new InputFilter[]{AppUtils.getNameFilters()});
        mUserPreference = UserPreference.getInstance(this);
        // The cart is priced before any address exists, so the first total has no delivery charge
        // and the delivery row stays as the layout set it.
        setPriceFromCart();
        getExtras();
        setPrefilledData();
        setCashOnDelivery();
        btnBackToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvChangeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUserAddress();
            }
        });

        btnApplyPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button label doubles as the promo state: "go" means no coupon is applied
                // yet; any other label means a coupon is active and the tap clears it.
                if (btnApplyPromo.getText().toString().equalsIgnoreCase("go")) {
                    if (TextUtils.isEmpty(edtPromoCode.getText().toString())) {
                        showToast("Please enter valid promo code");
                    } else {
                        AppUtils.hideSoftKeyboard(CheckoutActivity.this);
                        callApplyPromocodeApi(edtPromoCode.getText().toString());
                    }
                } else {
                    showToast("Promo code removed successfully");
                    // Undo the applied state that callApplyPromocodeApi set (disabled field,
                    // "CLEAR" label), then re-price with no discount.
                    btnApplyPromo.setText("GO");
                    edtPromoCode.setEnabled(true);
                    edtPromoCode.setText("");
                    mDiscount = 0d;
                    setPriceFromCart();
                }
            }
        });

        tvExploreOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckoutActivity.this, OffersActivity.class));
            }
        });

        // Spinner entries come from the payment_methods array resource, with separate layouts for
        // the closed spinner and its drop-down rows.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(CheckoutActivity.this, R.array.payment_methods,
                R.layout.spinner_root);
        adapter.setDropDownViewResource(R.layout.simple_spinner_item);
        spinnerPaymentMethods.setAdapter(adapter);
        spinnerPaymentMethods.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Only logged-in users get an address loaded automatically; guests must pick one through
        // the change-address link.
        getSavedAddresses();
    }

    /**
     * Uses the first saved address the server returns as the default. An empty list leaves
     * mSelectedAddress null and the address row untouched.
     */
    private void getSavedAddresses() {
        if (UserPreference.getInstance(this).isUserLogin()) {
            String userId = UserPreference.getInstance(this).getUserData().getId();
            Observable<FetchAddressResponse> observable = ApiHelper.getInstance(this).provideService(RestaurantService.class)
                    .getSavedAddress(userId);
            showDialog();
            disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<FetchAddressResponse>() {
                @Override
                public void onSuccess(FetchAddressResponse response) {
                    hideDialog();
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        mSelectedAddress = response.getData().get(0);
                        setDeliveryAddress();
                    }
                }

                @Override
                public void onFailed(Throwable error) {
                    hideDialog();
                    showToast("Something went wrong");
                }
            });
        }
    }


    private void callApplyPromocodeApi(String promoCode) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
            return;
        }
        // The request carries the branch, the whole cart and the code, so the discount amount is
        // decided by the server rather than computed here.
        ApplyCouponRequest request = new ApplyCouponRequest();
        request.setBranchId(UserPreference.getInstance(this).getBranchId());
        Cart cart = new Cart();
        cart.setCartItems(CartPreference.getInstance(this).getCartItemList());
        request.setCartData(cart);
        request.setCoupon(promoCode);
        Observable<ApplyCouponResponse> observable = ApiHelper.getInstance(this).
                provideService(RestaurantService.class)
                .applyCoupon(request);

        showDialog();

        disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<ApplyCouponResponse>() {
            @Override
            public void onSuccess(ApplyCouponResponse response) {
                hideDialog();
                if (response != null) {

                    // The server message is shown whether or not a discount came back, so a
                    // rejected code can still explain itself.
                    if (response.getMessage() != null) {
                        showToast(response.getMessage());
                    }

                    // The field is locked and the label becomes "CLEAR" only when data is present,
                    // so the click handler above then treats the next tap as removal.
                    if (response.getData() != null) {
                        mDiscount = response.getData().getDiscount();
                        setPriceFromCart();
                        edtPromoCode.setEnabled(false);
                        btnApplyPromo.setText("CLEAR");
                    }
                }
            }

            @Override
            public void onFailed(Throwable errorMessage) {
                hideDialog();
                showToast("Something went wrong");
            }
        });
    }

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.place_your_order));
    }

    /**
     * Tax is a percentage of the subtotal only, and delivery and discount are applied after tax.
     * Example: subtotal 200 with tax "5" gives totalWithTax 210 and taxAmount 10; with delivery 30
     * and discount 20, the total is 210 + 30 − 20 = 220.
     */
    private void setPriceFromCart() {
        CartPreference cartPreference = CartPreference.getInstance(this);
        UserPreference userPreference = UserPreference.getInstance(this);
        BranchResponse.BranchData branchData = userPreference.getBranchData();
        double subTotal = cartPreference.getCartPrice();
        // The branch tax arrives as a string. Double.parseDouble throws on a null or non-numeric
        // value, which would stop the whole price update.
        double taxPercentage = Double.parseDouble(branchData.getTax());
        // Besides returning the charge, this call also updates the delivery row's visibility and
        // text.
        double deliveryCharge = setDeliveryCharge();
        double totalWithTax = subTotal + (subTotal * taxPercentage / 100);
        double taxAmount = totalWithTax - subTotal;
        double total = totalWithTax + deliveryCharge - mDiscount;

        if (mDiscount > 0) {
            tvDiscount.setText(getString(R.string.currency_format_double, mDiscount));
            rlDiscount.setVisibility(View.VISIBLE);
        } else {
            rlDiscount.setVisibility(View.GONE);
        }

        tvSubtotal.setText(getString(R.string.currency_format_double, subTotal));
        tvTax.setText(getString(R.string.currency_format_double, taxAmount));
        tvTotal.setText(getString(R.string.currency_format_double, total));
        mTotalPrice = total;
    }

    /**
     * Returns 0 unless both the ranges and the distance are known. Example: ranges ending at 3, 6
     * and 10 km, each with minimum order 500, and a distance of 4.2 km pick the 6 km range. A cart
     * of 300 pays that range's charge; a cart of 600 shows "free".
     */
    private double setDeliveryCharge() {
        double deliveryCharge = 0d;
        if (mDeliveryRangeArrayList != null && mDeliveryRangeArrayList.size() > 0 && userAddressDistance != -1) {
            double cartValue = CartPreference.getInstance(this).getCartPrice();
            // The first range covering the distance decides; its charge applies only below its minimum order amount
            for (DeliveryChargesResponse.DeliveryRange range : mDeliveryRangeArrayList) {
                double endingDistance = Double.parseDouble(range.getEndingDistance());
                double minOrderValue = Double.parseDouble(range.getMinOrderAmount());
                double rangeCharge = Double.parseDouble(range.getDeliveryCharges());
                // Because the list is sorted ascending, the first range whose end reaches the
                // distance is the narrowest one that covers it.
                if (userAddressDistance <= endingDistance) {
                    if (cartValue < minOrderValue) {
                        deliveryCharge = rangeCharge;
                    }
                    break;
                }
            }
            rlDeliveryCharges.setVisibility(View.VISIBLE);
            // A zero charge, whether from meeting the minimum order or from no range matching, is
            // shown as the "free" label.
            if (deliveryCharge == 0) {
                tvDeliveryCharge.setText(R.string.free);
            } else {
                tvDeliveryCharge.setText(getString(R.string.currency_format_double, deliveryCharge));
            }
        }
        return deliveryCharge;
    }

    /**
     * If the address being used here was edited elsewhere, its distance and delivery charges may
     * no longer hold. Every derived value is reset and the button disabled until an address is
     * chosen again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressUpdateEvent(AddressUpdatedEvent addressUpdatedEvent) {
        if (mSelectedAddress != null && mSelectedAddress.getId().equalsIgnoreCase(addressUpdatedEvent.getAddressId())) {
            mSelectedAddress = null;
            mDeliveryRangeArrayList.clear();
            btnPlaceOrder.setEnabled(false);
            rlDeliveryCharges.setVisibility(View.GONE);
            tvAddress.setText("Choose Delivery Address");
            tvErrorAddress.setVisibility(View.GONE);
            tvChangeAddress.setText(R.string.add);
            userAddressDistance = -1;
            setPriceFromCart();
        }
    }

    private void callGoogleDistanceApi(String destination) {
        // The button and delivery row are turned off before the network check, so with no network
        // the order stays blocked until a later address selection succeeds.
        btnPlaceOrder.setEnabled(false);
        rlDeliveryCharges.setVisibility(View.GONE);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
            return;
        }
        // Reset after the network check so the range test below sees -1 when the response carries
        // no distance.
        userAddressDistance = -1;
        // Origin is the branch's coordinates and destination the address's, as the strings these
        // objects hold.
        String origin = UserPreference.getInstance(this).getBranchData().getLatlong();
        Observable<GoogleDistanceApiResponse> observable = ApiHelper.getInstance(this).provideService(GoogleApiService.class)
                .getDistance(origin, destination);
        showDialog();
        disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<GoogleDistanceApiResponse>() {
            @Override
            public void onSuccess(GoogleDistanceApiResponse response) {
                hideDialog();
                // Each level is checked before the next is read. If rows, elements or the distance
                // value is missing, userAddressDistance stays -1 and the address is treated as out
                // of range.
                if (response.getRows() != null && response.getRows().size() > 0) {
                    if (response.getRows().get(0).getElements().get(0).getDistance() != null) {
                        if (response.getRows().get(0).getElements().get(0).getDistance().getValue() != null) {
                            long distanceInMeter = response.getRows().get(0).getElements().get(0).getDistance().getValue();
                            // Metres divided by 1000 gives kilometres, the unit of the branch
                            // limit and range ending distances. For example, 5300 becomes 5.3.
                            userAddressDistance = distanceInMeter / 1000.0;
                            Log.d("distance", "onResponse: userAddressDistance " + userAddressDistance);
                        }
                    }
                }
                String distance = UserPreference.getInstance(CheckoutActivity.this).getBranchData().getDeliveryUpto();
                // Example: deliveryUpto "8" with a distance of 5.3 accepts the address and moves
                // on to pricing delivery; a distance of 9.1 or -1 opens the out-of-range dialog.
                if (userAddressDistance >= 0d && userAddressDistance <= Double.parseDouble(distance)) {
                    tvErrorAddress.setVisibility(View.GONE);
                    calculateDeliveryCharge();
                    Toast.makeText(mBaseActivity, "We can deliver to selected address", Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.showDialog(
                            CheckoutActivity.this
                            , "Out of range"
                            , "This restaurant can deliver upto " + distance + " km",
                            "Change Address",
                            new OnDialogClickListener() {
                                @Override
                                public void onDialogClick(DialogInterface dialog, int which) {
                                    // The positive button reopens the address chooser; any other
                                    // button just closes the dialog.
                                    if (which == OnDialogClickListener.BUTTON_POSITIVE) {
                                        getUserAddress();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });

                    tvErrorAddress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable error) {
                hideDialog();
                Log.d("CartActivity", "onFailed: " + error.getMessage());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard prevents a second register call when onStart runs again after the activity
        // returns to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps address-update events arriving while another
        // screen, such as the address editor, is on top.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The displayed address changes right away, but the order stays blocked until the distance and
     * charge calls finish.
     */
    private void setDeliveryAddress() {
        if (mSelectedAddress != null) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(mSelectedAddress.getUserAddress());
            tvChangeAddress.setText("Change");
            callGoogleDistanceApi(mSelectedAddress.getLatlong());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results are ignored and the current address is kept.
        if (requestCode == REQUEST_ADDRESS_SELECTION && resultCode == RESULT_OK) {
            mSelectedAddress = data.getParcelableExtra(Constant.Extra.ADDRESS);
            setDeliveryAddress();
        }
    }

    /**
     * Logged-in users choose from saved addresses in selection mode; guests enter an address on a
     * separate screen. Both return through REQUEST_ADDRESS_SELECTION.
     */
    private void getUserAddress() {
        if (UserPreference.getInstance(this).isUserLogin()) {
            Intent intent = new Intent(this, SavedAddressActivity.class);
            intent.putExtra(Constant.Extra.ADDRESS_SELECTION_MODE, true);
            startActivityForResult(intent, REQUEST_ADDRESS_SELECTION);
        } else {
            startActivityForResult(new Intent(this, GuestUserAddressActivity.class), REQUEST_ADDRESS_SELECTION);
        }
    }

    /**
     * Reached only after the address has passed the range check. Its success handler is the point
     * that enables the place-order button.
     */
    private void calculateDeliveryCharge() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
            return;
        }
        CommonRequest request = new CommonRequest();
        request.setBranchId(UserPreference.getInstance(this).getBranchId());
        Observable<DeliveryChargesResponse> observable = ApiHelper.getInstance(this).
                provideService(RestaurantService.class)
                .getDeliveryCharges(request);

        showDialog();

        disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<DeliveryChargesResponse>() {
            @Override
            public void onSuccess(DeliveryChargesResponse response) {
                hideDialog();
                if (response != null) {
                    // Clearing first keeps ranges from a previous address or branch from mixing
                    // with the new ones.
                    mDeliveryRangeArrayList.clear();
                    mDeliveryRangeArrayList.addAll(response.getData());
                    Collections.sort(mDeliveryRangeArrayList, new Comparator<DeliveryChargesResponse.DeliveryRange>() {
                        @Override
                        public int compare(DeliveryChargesResponse.DeliveryRange range, DeliveryChargesResponse.DeliveryRange range1) {
                            // Ending distances are compared as numbers rather than strings, so
                            // "10" sorts after "6".
                            return Double.valueOf(Double.parseDouble(range.getEndingDistance())).compareTo(Double.valueOf(Double.parseDouble(range1.getEndingDistance())));
                        }
                    });
                    // Re-pricing now picks up the new ranges together with the distance already
                    // stored.
                    setPriceFromCart();
                    btnPlaceOrder.setEnabled(true);
                }
            }

            @Override
            public void onFailed(Throwable error) {
                hideDialog();
                Log.d("CartActivity", "onFailed: " + error.getMessage());
            }
        });
    }

    /**
     * Orders are placed only after validation passes, and the keyboard is hidden before the
     * network call.
     */
    private void setCashOnDelivery() {
        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateFields()) {
                    AppUtils.hideSoftKeyboard(CheckoutActivity.this);
                    callPlaceOrderApiForCod();
                }
            }
        });
    }

    private boolean validateFields() {
        // getName is trimmed, so a name of only spaces counts as empty. AppUtils.isValidName then
        // decides what else is acceptable.
        if (TextUtils.isEmpty(getName()) || !AppUtils.isValidName(getName(), false)) {
            edtName.setError("Enter Valid Name");
            edtName.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(getPhone()) || getPhone().length() < 10) {
            edtPhone.setError("Enter Valid Mobile Number");
            edtPhone.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar up is treated as back. The method returns true for every menu item, consuming
        // all of them.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        return true;
    }

    /**
     * Reads mSelectedAddress and mTotalPrice as left by the address flow and the latest
     * setPriceFromCart. The cart is re-read from CartPreference rather than taken from mCartItems.
     */
    private void callPlaceOrderApiForCod() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
            return;
        }
        PlaceOrderCodRequest request = new PlaceOrderCodRequest();
        request.setAddress(mSelectedAddress.getUserAddress());
        request.setHouseNo("");
        request.setBranch(mUserPreference.getBranchId());
        request.setCartTotal(mTotalPrice);
        request.setEmail("");
        request.setName(getName());
        request.setPhone(getPhone());
        request.setOrderFrom(1);
        request.setPaymentType("cash on delivery");
        request.setPaymentStatus(0);
        request.setOrderNotes(mNotesForOrder);
        request.setTransactionId("");

        // Guest orders are sent with user id "0".
        if (mUserPreference.isUserLogin()) {
            request.setUserId(mUserPreference.getUserData().getId());
        } else {
            request.setUserId("0");
        }
        Cart cart = new Cart();
        cart.setCartItems(CartPreference.getInstance(this).getCartItemList());
        request.setCartData(cart);

        Observable<PlaceOrderCodResponse> observable = ApiHelper.getInstance(this).
                provideService(RestaurantService.class)
                .placeOrderCod(request);

        showDialog();

        disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<PlaceOrderCodResponse>() {
            @Override
            public void onSuccess(PlaceOrderCodResponse response) {
                hideDialog();
                // Only a true status shows the confirmation overlay and broadcasts
                // OrderPlacedEvent; the server message is shown in both cases.
                if (response.getStatus()) {
                    orderConfirmLayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new OrderPlacedEvent());
                }
                showToast(response.getMessage());
            }

            @Override
            public void onFailed(Throwable error) {
                hideDialog();
                showToast("Something went wrong");
            }
        });
    }

    /**
     * Returned untrimmed, unlike getName, so surrounding spaces count toward validation length and
     * are sent with the order.
     */
    private String getPhone() {
        return edtPhone.getText().toString();
    }

    private String getName() {
        return edtName.getText().toString().trim();
    }

    private void setPrefilledData() {
        // Guests start with empty name and phone fields.
        if (mUserPreference.isUserLogin()) {
            edtName.setText(mUserPreference.getUserData().getName());
            edtPhone.setText(mUserPreference.getUserData().getMobileNumber());
        }
    }

    private void getExtras() {
        // The check is on the extras bundle as a whole, not on the special-instructions entry
        // itself.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mNotesForOrder = getIntent().getStringExtra(Constant.Extra.SPECIAL_INSTRUCTIONS);
        }
    }
}
