/*
 * Keeps the geocoded results in two lists at the same index: the Address objects, and the text
 * rows the ListView shows. Each lookup blocks, so it runs on AsyncTask's serial executor and hands
 * its result to the main thread, where both lists are refilled. The first lookup starts in
 * onCreate, and the search button adds one more lookup per tap.
 */
package com.tordezo.suzhou.ui.work.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择位置: lists the addresses the platform Geocoder gives for a position (the extras
 * "latitude"/"longitude" when the caller knows one, else the device's last known fix) or for a
 * place name typed in; a tap on one answers "Snippet", "Latitude" and "Longitude" (as strings)
 * with result code 0, which the callers read. Started by action activity.SZLocationActivity.action.
 */
public class LocationActivity extends AppBaseActivity {
    /**
     * The most results asked of Geocoder per lookup, so the list has at most 10 rows.
     */
    private static final int MAX_RESULTS = 10;
    /**
     * Same order as the adapter's rows, so a tapped row's position picks its Address.
     */
    private final List<Address> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Geocoder geocoder;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale.CHINA sets the language of the address text Geocoder returns.
        geocoder = new Geocoder(this, Locale.CHINA);
        final EditText et_search = (EditText) findViewById(R.id.et_search);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Address address = addresses.get(position);
                Intent data = new Intent();
                data.putExtra("Snippet", snippet(address));
                data.putExtra("Latitude", String.valueOf(address.getLatitude()));
                data.putExtra("Longitude", String.valueOf(address.getLongitude()));
                // 0 is the value of Activity.RESULT_CANCELED, so a caller that checks for
                // RESULT_OK will not see this answer.
                setResult(0, data);
                finish();
            }
        });
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = et_search.getText().toString().trim();
                // A blank or all-space search is ignored and the list stays as it is.
                if (!TextUtils.isEmpty(name)) {
                    // The serial executor runs lookups one at a time in the order they were sent,
                    // so the last one sent is the last to fill the list.
                    AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                showLater(geocoder.getFromLocationName(name, MAX_RESULTS));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        final String latitude = getIntent().getStringExtra("latitude");
        final String longitude = getIntent().getStringExtra("longitude");
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The given position is used only when both extras are present; if either is
                    // missing, the device's last fix is used instead.
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        showLater(geocoder.getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), MAX_RESULTS));
                    } else {
                        Location fix = lastLocation(LocationActivity.this);
                        // With no permission or no fix, no lookup runs and the list stays empty.
                        if (fix != null) {
                            showLater(geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), MAX_RESULTS));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The device's last known position, or null without the permission or a fix.
     */
    public static Location lastLocation(Context context) {
        // Only the fine-location permission is checked, so an app holding just coarse location
        // gets null here.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Goes through the enabled providers in the order LocationManager lists them and returns
        // the first that has a fix, which need not be the newest.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    /**
     * Shows on the main thread what a lookup found; lookups run one after another, off the main thread.
     */
    private void showLater(final List<Address> found) {
        // The adapter must be changed on the main thread, and the lookup runs on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(found);
            }
        });
    }

    private void show(List<Address> found) {
        // Both lists are cleared together so their indexes keep matching; a null result leaves the
        // list empty.
        addresses.clear();
        adapter.clear();
        if (found != null) {
            for (Address address : found) {
                addresses.add(address);
                adapter.add(snippet(address));
            }
        }
    }

    private static String snippet(Address address) {
        // getMaxAddressLineIndex is -1 when the address has no lines; in that case the feature
        // name is shown, and it may be null.
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
    }
}
