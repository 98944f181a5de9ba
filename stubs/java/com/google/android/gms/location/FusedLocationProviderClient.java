// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location): answers with the
// host LocationManager's newest last known location, through the real Tasks.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** Completes at once with the newest location any provider knows, or null if none does or permission is missing. */
    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : PROVIDERS) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // No permission for, or no such, provider: it knows nothing here.
                }
            }
        }
        return Tasks.forResult(best);
    }
}
