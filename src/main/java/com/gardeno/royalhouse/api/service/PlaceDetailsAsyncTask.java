/*
 * Fetches the details of one place by its id off the main thread and turns the JSON reply into a
 * PlaceDetails handed to an AddressListener. The constructor stores the context, place id and
 * listener. doInBackground builds the request URL by formatting Constant.PLACEID_API with the id
 * and a string resource, then downloads it through getDetailsURL. onPostExecute, which AsyncTask
 * runs on the main thread, parses the text with Gson, maps address components and coordinates onto
 * PlaceDetails and calls the listener. The strings passed to execute are ignored; all input comes
 * from the constructor.
 */
package com.gardeno.royalhouse.api.service;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.api.response.PlaceDetails;
import com.gardeno.royalhouse.api.response.placedetails.AddressComponent;
import com.gardeno.royalhouse.api.response.placedetails.Location;
import com.gardeno.royalhouse.api.response.placedetails.PlaceDetailsResponse;
import com.gardeno.royalhouse.api.response.placedetails.Result;
import com.gardeno.royalhouse.constant.Constant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

public class PlaceDetailsAsyncTask extends AsyncTask<String, Void, String[]> {


    private final String mTag = PlaceDetailsAsyncTask.class.getSimpleName();
    private Context mContext = null;
    private String mPlaceId = "";
    private AddressListener mAddressListener = null;

    public PlaceDetailsAsyncTask(Context context, String placeId, AddressListener addressListener) {
        mContext = context;
        mPlaceId = placeId;
        mAddressListener = addressListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String[] doInBackground(String... urls) {
        // The result is a one-element array. It holds "error" when formatting the URL or reading
        // the resource throws. Otherwise it holds whatever getDetailsURL returned, which is an
        // empty string after a failed or non-200 request.
        String jsonval = "error";
        try {
            String url = String.format(Locale.US, Constant.PLACEID_API, mPlaceId, mContext.getString(R.string.place_api_key));
            jsonval = getDetailsURL(url);
        } catch (Exception ex) {
            jsonval = "error";
        }
        return new String[]{jsonval};
    }

    @Override
    protected void onPostExecute(String... results) {

        // Each PlaceDetails field stays null unless a matching component sets it; only the zip
        // code gets a default below.
        PlaceDetails placeDetails = new PlaceDetails();
        String streetPart = "";
        String countryPart = "";
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        PlaceDetailsResponse placeDetailsResponse = gson.fromJson(results[0], PlaceDetailsResponse.class);
        // The listener is called only when parsing yields a response that has a result; otherwise
        // nothing is reported back.
        if (placeDetailsResponse != null && placeDetailsResponse.getmResult() != null) {
            Result result = placeDetailsResponse.getmResult();

            List<AddressComponent> addressComponentList = result.getmAddressComponents();
            if (addressComponentList != null) {
                // Each component goes only to the first branch its types match, so a component
                // listing both route and locality counts as route. A street number or premise
                // replaces whatever streetPart already holds, and a route is appended after it.
                // For example, 12 (street_number) followed by Main St (route) gives "12, Main St".
                for (int i = 0; i < addressComponentList.size(); i++) {
                    AddressComponent addressComponent = addressComponentList.get(i);
                    if (addressComponent.getmTypes().contains("street_number")
                            || addressComponent.getmTypes().contains("premise")) {
                        streetPart = addressComponent.getmLongName();
                    } else if (addressComponent.getmTypes().contains("route")) {
                        streetPart = streetPart.isEmpty() ? addressComponent.getmLongName()
                                : streetPart.concat(", ").concat(addressComponent.getmLongName());
                    } else if (addressComponent.getmTypes().contains("sublocality")) {
                        // Sublocality names are joined with a bare comma, so A followed by B gives
                        // "A,B".
                        if (countryPart.trim().isEmpty()) {
                            countryPart = addressComponent.getmLongName();
                        } else {
                            countryPart = countryPart.concat(",").concat(addressComponent.getmLongName());
                        }
                    } else if (addressComponent.getmTypes().contains("locality")) {
                        placeDetails.setmCityName(addressComponent.getmLongName());
                    } else if (addressComponent.getmTypes().contains("postal_code")) {
                        placeDetails.setmZipCode(addressComponent.getmLongName());
                    } else if (addressComponent.getmTypes().contains("administrative_area_level_1")) {
                        // For the state and the country alike, the short name is stored as the
                        // code and the long name as the name.
                        placeDetails.setmStateCode(addressComponent.getmShortName());
                        placeDetails.setmStateName(addressComponent.getmLongName());
                    } else if (addressComponent.getmTypes().contains("country")) {
                        placeDetails.setmCountryName(addressComponent.getmLongName());
                        placeDetails.setmCountryCode(addressComponent.getmShortName());
                    }
                }
            }
            // When no postal_code component was present, callers get an empty string rather than
            // null.
            if (placeDetails.getmZipCode() == null) {
                placeDetails.setmZipCode("");
            }
            placeDetails.setmStreet(streetPart);
            placeDetails.setmAddressLine1(streetPart);

            Location location = result.getmGeometry().getmLocation();
            // Coordinates are stored as their String.valueOf text rather than as numbers.
            placeDetails.setmLatitude(String.valueOf(location.getmLat()));
            placeDetails.setmLongitude(String.valueOf(location.getmLng()));
            mAddressListener.submitAddress(placeDetails);
        }
    }

    /**
     * Performs a blocking GET and returns the body with its line breaks removed, because lines are
     * appended without separators. Any exception or a status other than 200 yields an empty
     * string, so a failure looks the same as an empty reply.
     */
    public String getDetailsURL(String url1) {
        String s = "";
        URL url;
        try {
            url = new URL(url1);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Reading and connecting each allow 15000 ms, that is 15 seconds.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");

            conn.setDoOutput(true);
            int response_code = conn.getResponseCode();
            s = "";
            if (response_code == HttpURLConnection.HTTP_OK) {

                BufferedReader in = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));

                String line;
                while ((line = in.readLine()) != null) {

                    s += line;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
