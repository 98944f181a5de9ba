// Stand-in for com.google.android.gms.location.LocationRequest (play-services-location): the app only declares a field of it.
package com.google.android.gms.location;

public final class LocationRequest {
}
