// Stand-in for com.google.android.gms.location.LocationServices (play-services-location), which needs the Play services app.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity.getApplicationContext());
    }
}
