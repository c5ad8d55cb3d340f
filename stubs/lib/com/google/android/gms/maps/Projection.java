// Stand-in for the Maps SDK (com.google.android.gms.maps), whose map needs Google Play services and shows none under
// Robolectric: only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Web Mercator: a point as a fraction of the world's width (x from the antimeridian, y from the north edge); at
 * zoom z the world is TILE * 2^z pixels wide.
 */
final class Projection {

    static final double TILE = 256;

    private Projection() {
    }

    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng point(double x, double y) {
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }

    static double worldSize(float zoom) {
        return TILE * Math.pow(2, zoom);
    }
}
