// Stand-in for the fused location provider (play-services-location needs Google Play services on the device, which
// Robolectric lacks): serves the position of the platform's location providers; only the members this app calls.
package com.google.android.gms.location;

/** Receives the locations a request delivers. */
public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
