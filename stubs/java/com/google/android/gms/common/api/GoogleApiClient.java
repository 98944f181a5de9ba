// Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base, not on the class path): the app
// only declares a field of it.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
