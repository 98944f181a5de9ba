package com.zaltefen.cojek_u.custom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.zaltefen.cojek_u.R;

/**
 * Reads the device's last known position once, when created: from GPS, else from the network
 * provider, and only while a location permission is granted. Without one, canGetLocation() is
 * false and showSettingsAlert() offers the location settings.
 */
public class GPSTracker {

    private final Context context;
    private final Activity activity;
    private Location location;

    public GPSTracker(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        location = readLastKnownLocation();
    }

    private Location readLastKnownLocation() {
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !(fine || coarse)) {
            return null;
        }
        Location found = null;
        // GPS needs the fine permission; the network provider works with either.
        if (fine && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            found = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (found == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            found = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return found;
    }

    /**
     * True when a position was found.
     */
    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0.0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0.0;
    }

    /**
     * Asks the user to turn location on, offering the system's location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.lbl_location_off)
                .setMessage(R.string.msg_location_off)
                .setPositiveButton(R.string.lbl_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.lbl_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
