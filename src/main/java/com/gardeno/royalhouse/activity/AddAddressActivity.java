/*
 * Lets the user create a new address, or edit one passed in through the intent, and submits it to
 * the server. onCreate reads the intent extras first, which sets update mode, prefills the fields
 * and fixes the toolbar title and button text. The location comes from the Places picker; it is
 * kept in mSelectedLatLng and shown on a map. The map arrives asynchronously on each resume, so
 * setMap draws only once both a map and a coordinate exist, and it is called from both sides.
 * Submitting validates the fields and sends one add or edit request; on a true status it posts an
 * update event when editing, returns RESULT_OK and closes.
 */
package com.gardeno.royalhouse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gardeno.royalhouse.R;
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

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BaseAppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_address_name)
    AppCompatEditText etAddressName;
    @BindView(R.id.tv_location)
    AppCompatTextView tvLocation;
    @BindView(R.id.et_landmark)
    AppCompatEditText etLandmark;
    @BindView(R.id.et_street_address)
    AppCompatEditText etStreetAddress;
    @BindView(R.id.btn_add_address)
    AppCompatButton btnAddAddress;


    @BindView(R.id.rgAddressName)
    RadioGroup rgAddressName;

    @BindView(R.id.tv_choose_address)
    AppCompatTextView tvChooseAddress;
    SupportMapFragment supportMapFragment;
    /**
     * Request code for the Places picker; onActivityResult matches it to recognise the picker's
     * result.
     */
    int PLACE_PICKER_REQUEST = 1;
    /**
     * Coordinate of the chosen location. It is null until the picker returns or a stored latlong
     * parses, and addAddress reads it when building the request.
     */
    private LatLng mSelectedLatLng;
    private Place mSelectedPlace;
    private GoogleMap mGoogleMap;
    /**
     * Address passed in for editing; it is non-null only in update mode, and its id is sent with
     * edits and posted in the update event.
     */
    private FetchAddressResponse.Address mAddressToBeUpdated;
    /**
     * Set at the end of getExtras; it decides the toolbar title, the button text, the request mode
     * and whether an id is sent.
     */
    private boolean mIsUpdateMode;

    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbWork)
    RadioButton rbWork;
    @BindView(R.id.rbOther)
    RadioButton rbOther;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Home is the default choice; getExtras below may override it with the stored address
        // name.
        rbHome.setChecked(true);

        // Must run before initToolbar and before the mIsUpdateMode check below, since it is what
        // sets update mode.
        getExtras();

        initToolbar();

        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Tapping the prompt opens the Places picker; its result arrives in onActivityResult.
        tvChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                if (mSelectedLatLng != null) {
                    // A bounds whose two corners are the same point opens the picker around the
                    // last chosen location.
                    builder.setLatLngBounds(new LatLngBounds(mSelectedLatLng,mSelectedLatLng));
                }
                try {
                    // If Play services are missing or need repair, the stack trace is printed and
                    // no picker opens.
                    startActivityForResult(builder.build(AddAddressActivity.this), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
            }
        });

        // Tapping the location text opens the same picker as the prompt above.
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                if (mSelectedLatLng != null) {
                    builder.setLatLngBounds(new LatLngBounds(mSelectedLatLng,mSelectedLatLng));
                }
                try {
                    startActivityForResult(builder.build(AddAddressActivity.this), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
            }
        });

        // The button label changes here only because getExtras has already decided update mode.
        if (mIsUpdateMode) {
            btnAddAddress.setText(R.string.update_address);
        }

        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every check passes; validateFields has already shown the
                // error when one fails.
                if (validateFields()) {
                    AppUtils.hideSoftKeyboard(AddAddressActivity.this);
                    addAddress();
                }

            }
        });

        rgAddressName.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The free-text name field shows only for Other; for Home and Work the button
                // label itself becomes the name.
                if(checkedId == R.id.rbHome) {
                    etAddressName.setVisibility(View.GONE);
                } else if(checkedId == R.id.rbWork) {
                    etAddressName.setVisibility(View.GONE);
                } else if(checkedId == R.id.rbOther) {
                    etAddressName.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the map on every resume; onMapReady stores it and draws any selection already
        // made.
        supportMapFragment.getMapAsync(this);
    }

    private void getExtras() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(Constant.Extra.ADDRESS) &&
                    getIntent().getExtras().getParcelable(Constant.Extra.ADDRESS) != null) {
                mAddressToBeUpdated = getIntent().getExtras().getParcelable(Constant.Extra.ADDRESS);
                if (mAddressToBeUpdated != null) {

                    // A name equal to home or work, ignoring case, selects that button; any other
                    // name selects Other and fills the text field with it.
                    if(mAddressToBeUpdated.getAddressName().equalsIgnoreCase("home")) {
                        rbHome.setChecked(true);
                    } else if(mAddressToBeUpdated.getAddressName().equalsIgnoreCase("work")) {
                        rbWork.setChecked(true);
                    } else {
                        rbOther.setChecked(true);

                        etAddressName.setVisibility(View.VISIBLE);
                        etAddressName.setText(mAddressToBeUpdated.getAddressName());
                    }

                    tvLocation.setText(mAddressToBeUpdated.getLocation());

                    //Display Map with this location
                    setMap();
                    // Clears the prompt's background and text once a location exists.
                    tvChooseAddress.setBackgroundResource(android.R.color.transparent);
                    tvChooseAddress.setText("");

                    try {
                        // The stored value has the form "lat,lng", so "12.5,77.6" gives
                        // LatLng(12.5, 77.6); a missing comma, a non-number or a null value lands
                        // in the catch and leaves mSelectedLatLng null.
                        String latlong = mAddressToBeUpdated.getLatlong();
                        String latString = latlong.split(",")[0];
                        String lngString = latlong.split(",")[1];
                        mSelectedLatLng = new LatLng(Double.parseDouble(latString), Double.parseDouble(lngString));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    etLandmark.setText(mAddressToBeUpdated.getLandmark());
                    etStreetAddress.setText(mAddressToBeUpdated.getAddress());

                    // Set last, after all fields have been filled from the stored address.
                    mIsUpdateMode = true;
                }
            }
        }
    }

    /**
     * Replaces any earlier marker with one at the selection and animates the camera to it at zoom
     * 15.
     */
    private void setMap() {
        // Before onMapReady there is no map yet; onMapReady draws the selection then.
        if (mSelectedLatLng != null && mGoogleMap != null) {
            mGoogleMap.clear();
            mGoogleMap.addMarker(new MarkerOptions().position(mSelectedLatLng));
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder()
                            .target(mSelectedLatLng).zoom(15).build()));
        }
    }

    private void addAddress() {
        // Without a network, an alert is shown and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
            return;
        }

        AddEditAddressRequest addressRequest = new AddEditAddressRequest();
        addressRequest.setMode(mIsUpdateMode ? "edit" : "add");
        addressRequest.setAddressName(getAddressName().trim());
        addressRequest.setAddress(getAddress().trim());
        // The landmark field is sent as the house number and the street field as the apartment
        // name.
        addressRequest.setHouseNo(getLandmark().trim());
        addressRequest.setApartmentName(getStreet().trim());
        // Joined as "latitude,longitude", so 12.5 and 77.6 give "12.5,77.6", the same form
        // getExtras parses back.
        addressRequest.setLatlong(mSelectedLatLng.latitude + "," + mSelectedLatLng.longitude);
        addressRequest.setUserId(UserPreference.getInstance(this).getUserData().getId());
        if (mIsUpdateMode) {
            // The id tells the server which stored address an edit replaces.
            addressRequest.setId(mAddressToBeUpdated.getId());
        }

        Observable<AddEditAddressResponse> observable = ApiHelper.getInstance(this)
                .provideService(RestaurantService.class).manageAddress(addressRequest);

        // The progress dialog opened here is closed in both callbacks.
        showDialog();
        // The subscription is kept in disposable, a field of the base class.
        disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<AddEditAddressResponse>() {
            @Override
            public void onSuccess(AddEditAddressResponse response) {
                hideDialog();
                // The server message is shown whatever the status; only a true status closes the
                // screen.
                showToast(response.getMessage());
                if (response.getStatus()) {
                    if (mIsUpdateMode) {
                        // Lets other screens refresh the edited address by its id.
                        EventBus.getDefault().post(new AddressUpdatedEvent(mAddressToBeUpdated.getId()));
                    }
                    // RESULT_OK tells the caller that an address was saved.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On failure the dialog closes and the screen stays open for another try; the
                // error is only logged.
                hideDialog();
                Log.d("AddAddressActivity", "onFailed: " + e.getMessage());
            }
        });

    }

    /**
     * Checks the fields in order and stops at the first failure, marking that field and returning
     * false. The order is: a name when Other is chosen, then a location that is not empty, blank
     * or the location placeholder, then the street, then the landmark.
     */
    private boolean validateFields() {
        if((rgAddressName.getCheckedRadioButtonId() == R.id.rbOther) && TextUtils.isEmpty(getAddressName())) {
            etAddressName.setError("Please specify Address Name");
            etAddressName.requestFocus();
            return false;
        }
        else if (TextUtils.isEmpty(getAddress()) || getAddress().trim().isEmpty() || getAddress().equalsIgnoreCase(getString(R.string.location))) {
            Toast.makeText(this, "Enter Valid Location", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(getStreet())) {
            etStreetAddress.setError("Please specify Valid Address");
            etStreetAddress.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(getLandmark())) {
            etLandmark.setError("Please specify landmark");
            etLandmark.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The location text is both the address that is sent and the one that is validated; in this
     * class only getExtras and the picker result set it.
     */
    private String getAddress() {
        return tvLocation.getText().toString();
    }


    private String getLandmark() {
        return etLandmark.getText().toString();
    }

    private String getStreet() {
        return etStreetAddress.getText().toString();
    }

    /**
     * Returns the Other text field's content, or the label of the checked Home or Work button, or
     * an empty string when none is checked.
     */
    private String getAddressName() {
        if(rgAddressName.getCheckedRadioButtonId() == R.id.rbOther)
            return etAddressName.getText().toString();
        else if(rgAddressName.getCheckedRadioButtonId() == R.id.rbHome)
            return rbHome.getText().toString();
        else if(rgAddressName.getCheckedRadioButtonId() == R.id.rbWork)
            return rbWork.getText().toString();
        else
            return "";

    }

    private void initToolbar() {
        // Runs after getExtras so the title reflects update mode.
        ToolbarUtils.setInnerToolbar(this, toolbar,
                getString(mIsUpdateMode ? R.string.update_address : R.string.add_new_address));
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; a cancel leaves everything as it was.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            mSelectedPlace = PlacePicker.getPlace(this, data);

            String locationText = "";

               String placeName = mSelectedPlace.getName().toString();

                // Skip place names that are only a coordinate pair
                if (placeName.split(" ").length == 2) {
                    String lat = placeName.split(" ")[0];
                    String lng = placeName.split(" ")[1];

                    if (!lat.contains("\"N") || !lng.contains("\"E")) {
                        locationText = locationText.concat(placeName);
                    }

                } else {
                    locationText = locationText.concat(placeName);
                }

                // The comma is added only when a name was kept, so a dropped name gives the
                // address alone.
                if (!TextUtils.isEmpty(locationText)) {
                    locationText = locationText.concat(", ");
                }
                locationText = locationText.concat(mSelectedPlace.getAddress().toString());

                tvLocation.setText(locationText);


            tvChooseAddress.setBackgroundResource(android.R.color.transparent);
            tvChooseAddress.setText("");

            //Display Map with this location
            mSelectedLatLng = mSelectedPlace.getLatLng();
            setMap();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow acts, hiding the keyboard and going back; every item still
        // reports as handled.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored so that later picker results can draw on it as well.
        this.mGoogleMap = googleMap;
        setMap();
    }
}
