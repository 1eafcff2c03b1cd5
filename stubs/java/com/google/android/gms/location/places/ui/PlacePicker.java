// Stand-in for the Google Play services (Places) class of the same name, written for this project.
// The picking step is left to whoever answers ACTION_PICK_PLACE; it puts the place into the result Intent.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class PlacePicker {
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    /** Result extras: name and address (CharSequence), latitude and longitude (double). */
    public static final String EXTRA_NAME = "com.google.android.gms.location.places.ui.NAME";
    public static final String EXTRA_ADDRESS = "com.google.android.gms.location.places.ui.ADDRESS";
    public static final String EXTRA_LATITUDE = "com.google.android.gms.location.places.ui.LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.google.android.gms.location.places.ui.LONGITUDE";
    /** Request extra: the bounds given to the builder as {south, west, north, east}. */
    public static final String EXTRA_BOUNDS = "com.google.android.gms.location.places.ui.BOUNDS";

    /** Returns the place carried by a result Intent, or null when it carries none. */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_LATITUDE) || !intent.hasExtra(EXTRA_LONGITUDE)) {
            return null;
        }
        return new Place(intent.getCharSequenceExtra(EXTRA_NAME), intent.getCharSequenceExtra(EXTRA_ADDRESS),
                new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0)));
    }

    public static class IntentBuilder {
        private LatLngBounds bounds;

        public IntentBuilder() {
        }

        public IntentBuilder setLatLngBounds(LatLngBounds bounds) {
            this.bounds = bounds;
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(ACTION_PICK_PLACE);
            if (bounds != null) {
                intent.putExtra(EXTRA_BOUNDS, new double[]{bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude});
            }
            return intent;
        }
    }
}
