// Stand-in for the fused location provider (play-services-location needs Google Play services on the device, which
// Robolectric lacks): serves the position of the platform's location providers; only the members this app calls.
package com.google.android.gms.location;

/** The answer of a settings check that the settings satisfy. */
public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
