// Stand-in for the Maps SDK (com.google.android.gms.maps), whose map needs Google Play services and shows none under
// Robolectric: only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((from, width, height) -> CameraPosition.fromLatLngZoom(latLng, from.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((from, width, height) -> CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((from, width, height) -> position);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((from, width, height) -> CameraPosition.fromLatLngZoom(from.target, zoom));
    }

    /** The largest zoom that shows the whole of the bounds in a view of the given size, less the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((from, w, h) -> {
            double spanX = Math.abs(Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude));
            double spanY = Math.abs(Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude));
            double fitX = Math.max(1, width - 2 * padding) / Math.max(spanX, 1e-12);
            double fitY = Math.max(1, height - 2 * padding) / Math.max(spanY, 1e-12);
            float zoom = (float) Math.min(21, Math.log(Math.min(fitX, fitY) / Projection.TILE) / Math.log(2));
            return CameraPosition.fromLatLngZoom(bounds.getCenter(), zoom);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((from, w, h) -> newLatLngBounds(bounds, w, h, padding).move.apply(from, w, h));
    }
}
