/*
 * Collects a delivery address for a guest user and hands it back to the calling screen. Tapping
 * the location or choose-address text opens Google's place picker, centred on the last pick if
 * there is one. The chosen place fills the location text and sets mSelectedLatLng, and a marker is
 * drawn once both the map and a position exist. The add button validates the three fields and
 * returns an Address built from them, with id "0" and coordinates as "lat,lng". It goes back
 * through the launching intent as RESULT_OK before the screen finishes.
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
import android.view.MenuItem;
import android.view.View;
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
import com.gardeno.royalhouse.api.response.FetchAddressResponse;
import com.gardeno.royalhouse.base.BaseAppCompatActivity;
import com.gardeno.royalhouse.constant.Constant;
import com.gardeno.royalhouse.utils.AppUtils;
import com.gardeno.royalhouse.utils.ToolbarUtils;

public class GuestUserAddressActivity extends BaseAppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_street_address)
    AppCompatEditText etStreetAddress;
    @BindView(R.id.btn_add_address)
    AppCompatButton btnAddAddress;
    @BindView(R.id.tv_location)
    AppCompatTextView tvLocation;
    @BindView(R.id.et_landmark)
    AppCompatEditText etLandmark;
    @BindView(R.id.tv_choose_address)
    AppCompatTextView tvChooseAddress;

    /**
     * Looked up in onCreate; its map is requested on every onResume, and the map arrives through
     * onMapReady.
     */
    SupportMapFragment supportMapFragment;
    /**
     * Request code that onActivityResult matches to recognise a place-picker reply.
     */
    int PLACE_PICKER_REQUEST = 1;
    private Place mSelectedPlace;
    /**
     * Last picked coordinates; null until a place is chosen, so the picker opens without bounds
     * and setMap draws nothing.
     */
    private LatLng mSelectedLatLng;
    /**
     * Set by onMapReady; null before the map is ready.
     */
    private GoogleMap mGoogleMap;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_guest_user_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();

        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        tvChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                if (mSelectedLatLng != null) {
                    // A zero-size bounds box at the last pick makes the picker open around that
                    // point.
                    LatLngBounds latLngBounds = new LatLngBounds(mSelectedLatLng, mSelectedLatLng);
                    builder.setLatLngBounds(latLngBounds);
                }
                // If Play services are missing or need repair the picker is not opened; the error
                // is only printed.
                try {
                    startActivityForResult(builder.build(GuestUserAddressActivity.this), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
            }
        });

        // Does the same as the choose-address tap, so either view opens the picker.
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                if (mSelectedLatLng != null) {
                    LatLngBounds latLngBounds = new LatLngBounds(mSelectedLatLng, mSelectedLatLng);
                    builder.setLatLngBounds(latLngBounds);
                }
                try {
                    startActivityForResult(builder.build(GuestUserAddressActivity.this), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
            }
        });

        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    AppUtils.hideSoftKeyboard(GuestUserAddressActivity.this);
                    FetchAddressResponse.Address address = new FetchAddressResponse.Address();
                    address.setId("0");
                    address.setLocation(getLocation().trim());
                    address.setAddressName("Guest Address");
                    address.setAddress(getStreet().trim());
                    address.setLandmark(getLandmark().trim());
                    // Reads mSelectedLatLng, which onActivityResult sets together with the
                    // location text that validateFields checks.
                    address.setLatlong(mSelectedLatLng.latitude + "," + mSelectedLatLng.longitude);

                    // The address goes back on the intent that started this screen, so the caller
                    // reads it from the result under Constant.Extra.ADDRESS.
                    Intent intent = getIntent();
                    intent.putExtra(Constant.Extra.ADDRESS, address);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Checks location, then street, then landmark, and stops at the first failure so only one
     * error shows. A street or landmark error also moves focus to that field.
     */
    private boolean validateFields() {
        // Location text still reading "location", in any letter case, counts as no place chosen;
        // onActivityResult replaces it with the picked place.
        if (getLocation().equalsIgnoreCase("location")) {
            Toast.makeText(GuestUserAddressActivity.this, "Enter Valid Location", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(getStreet())) {
            etStreetAddress.setError("Please specify valid address");
            etStreetAddress.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(getLandmark())) {
            etLandmark.setError("Please specify landmark");
            etLandmark.requestFocus();
            return false;
        }
        return true;
    }

    private String getLocation() {
        return tvLocation.getText().toString();
    }

    private String getLandmark() {
        return etLandmark.getText().toString();
    }

    private String getStreet() {
        return etStreetAddress.getText().toString();
    }

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(GuestUserAddressActivity.this, toolbar, getString(R.string.delivery_address));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getMapAsync hands the map to onMapReady when it is available, so each resume redraws the
        // current selection.
        supportMapFragment.getMapAsync(this);
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the current selection unchanged.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            mSelectedPlace = PlacePicker.getPlace(GuestUserAddressActivity.this, data);
            String locationText = "";
            String placeName = mSelectedPlace.getName().toString();
            // For a two-word name such as "Cafe Rio", neither part holds the coordinate marks, so
            // the name is kept; names with any other word count are always kept.
            if (placeName.split(" ").length == 2) {
                // A name made only of coordinates (e.g. 12"N 34"E) is left out
                String lat = placeName.split(" ")[0];
                String lng = placeName.split(" ")[1];
                if (!lat.contains("\"N") || !lng.contains("\"E")) {
                    locationText = locationText.concat(placeName);
                }
            } else {
                locationText = locationText.concat(placeName);
            }

            // The comma is added only when a name was kept, giving "Cafe Rio, " followed by the
            // address, or just the address alone.
            if (!TextUtils.isEmpty(locationText)) {
                locationText = locationText.concat(", ");
            }
            locationText = locationText.concat(mSelectedPlace.getAddress().toString());

            tvLocation.setText(locationText);
            mSelectedLatLng = mSelectedPlace.getLatLng();
            // Draws the marker now if the map is ready; otherwise onMapReady draws it later.
            setMap();

            // Once a place is chosen, the choose-address prompt is blanked and its background
            // cleared, leaving tvLocation to show the pick.
            tvChooseAddress.setBackgroundResource(android.R.color.transparent);
            tvChooseAddress.setText("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        // Every menu item is reported as handled, but only home hides the keyboard and goes back.
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        setMap();
    }

    private void setMap() {
        // Before onMapReady there is no map yet; onMapReady draws the selection then.
        if (mSelectedLatLng != null && mGoogleMap != null) {
            // Clearing first keeps a single marker on the map when the user picks again.
            mGoogleMap.clear();
            mGoogleMap.addMarker(new MarkerOptions().position(mSelectedLatLng));
            // Animates, rather than jumps, to zoom level 15 centred on the pick.
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(mSelectedLatLng).zoom(15).build()));
        }
    }
}
