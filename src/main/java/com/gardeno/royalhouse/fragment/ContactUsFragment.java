/*
 * Shows the stored branch's contact details: a joined address, delivery hours, phone numbers, a
 * website link and a map marker at its location. onViewCreated reads the branch once from
 * UserPreference into the data field, fills the views and wires the call and website icons.
 * onResume then asks the child map fragment for its map, and onMapReady places the marker from the
 * same data. Picking a number in the call dialog opens the dialer with that number filled in; it
 * does not place the call.
 */
package com.gardeno.royalhouse.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gardeno.royalhouse.R;
import com.gardeno.royalhouse.activity.HomeActivity;
import com.gardeno.royalhouse.api.response.BranchResponse;
import com.gardeno.royalhouse.base.BaseFragment;
import com.gardeno.royalhouse.utils.ToolbarUtils;
import com.gardeno.royalhouse.utils.UserPreference;

import java.util.ArrayList;

public class ContactUsFragment extends BaseFragment implements OnMapReadyCallback {

    /**
     * This is found in onViewCreated and used in onResume, which the fragment lifecycle runs
     * afterwards.
     */
    SupportMapFragment supportMapFragment;

    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_working_hours)
    AppCompatTextView tvWorkingHours;
    @BindView(R.id.ll_contacts)
    LinearLayout llContacts;
    @BindView(R.id.iv_contact)
    AppCompatImageView ivContact;
    @BindView(R.id.iv_website)
    AppCompatImageView ivWebsite;

    private BranchResponse.BranchData data;

    public ContactUsFragment() {
        // Required empty public constructor
    }

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_contact_us;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is requested on every resume, so onMapReady runs again after each one.
        supportMapFragment.getMapAsync(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar();

        // data must be non-null here, since everything below reads from it without a check.
        data = UserPreference.getInstance(mContext).getBranchData();

        supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        // Builds "address, city, state" from the non-empty parts only, adding a comma only when
        // something comes before. For an empty address, city "City" and state "State", the text is
        // "City, State".
        String sAddress = "";

        if (!TextUtils.isEmpty(data.getAddress())) {
            sAddress += data.getAddress();
        }

        if (!TextUtils.isEmpty(data.getCity())) {
            if (!TextUtils.isEmpty(sAddress)) {
                sAddress += ", ";
            }
            sAddress += data.getCity();
        }

        if (!TextUtils.isEmpty(data.getState())) {
            if (!TextUtils.isEmpty(sAddress)) {
                sAddress += ", ";
            }
            sAddress += data.getState();
        }

        tvAddress.setText(sAddress);

        // Hours are set only when both times are present; otherwise the view keeps the text from
        // the layout.
        if (!TextUtils.isEmpty(data.getDeleveryStartTime()) && !TextUtils.isEmpty(data.getDeleveryEndTime())) {
            tvWorkingHours.setText(data.getDeleveryStartTime() + " to " + data.getDeleveryEndTime());
        }

        // This list is final so the click listener below can capture it. It holds up to two
        // numbers and skips empty ones.
        final ArrayList<String> contacts = new ArrayList<String>();

        if (!TextUtils.isEmpty(data.getMobileNumber1())) {
            contacts.add(data.getMobileNumber1());
        }
        if (!TextUtils.isEmpty(data.getMobileNumber2())) {
            contacts.add(data.getMobileNumber2());
        }

        for (String contact : contacts) {
            // Each number gets its own inflated row with no parent, and addView then gives it the
            // container's default layout params.
            AppCompatTextView textView  = (AppCompatTextView) LayoutInflater.from(mContext).inflate(R.layout.layout_item_contact, null);
            textView.setText(contact);

            llContacts.addView(textView);
        }

        // With no numbers the call icon is hidden, so its dialog is only reachable with at least
        // one entry.
        if (contacts.size() > 0) {
            ivContact.setVisibility(View.VISIBLE);
        } else {
            ivContact.setVisibility(View.GONE);
        }

        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setTitle("Select number to call");

                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, R.layout.layout_dialog_item);
                arrayAdapter.addAll(contacts);

                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position, in the same order the numbers were
                        // added to contacts.
                        String number = arrayAdapter.getItem(which);
                        // ACTION_DIAL only opens the dialer with the tel: number filled in, so no
                        // call permission is needed.
                        Intent  intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:"+number));
                        getActivity().startActivity(intent);
                    }
                });

                builder.show();
            }
        });

        if (!TextUtils.isEmpty(data.getWebUrl())) {
            ivWebsite.setVisibility(View.VISIBLE);
        } else {
            ivWebsite.setVisibility(View.GONE);
        }

        ivWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no app can open the URL, startActivity throws ActivityNotFoundException,
                // which is caught here and shown as a toast.
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(data.getWebUrl())));
                } catch (Exception exception) {
                    exception.printStackTrace();
                    showToast("Invalid URL");
                }
            }
        });


    }

    private void initToolbar() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();

            activity.setDrawerItem(R.id.nav_contact_us);

            ToolbarUtils.setToolbar(activity, activity.getToolbar(), activity.getDrawerLayout(), getString(R.string.str_contact_us));
        }

        // mContext is assigned before onViewCreated goes on to use it for the preferences and for
        // inflation.
        mContext = getContext();
    }

    @Override
    public void onMapReady(GoogleMap map) {

        // The string must have the form "latitude,longitude". For "18.52,73.85" the marker goes to
        // 18.52, 73.85, and the camera animates there at zoom 15.
        String sLatLong = data.getLatlong();

        if (!TextUtils.isEmpty(sLatLong)) {
            String sLatitude = sLatLong.split(",")[0];
            String sLongitude = sLatLong.split(",")[1];

            LatLng branchLatLng = new LatLng(Double.parseDouble(sLatitude), Double.parseDouble(sLongitude));

            map.addMarker(new MarkerOptions().position(branchLatLng));
            map.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().target(new LatLng(branchLatLng.latitude, branchLatLng.longitude)).zoom(15).build()));

        }
    }
}
