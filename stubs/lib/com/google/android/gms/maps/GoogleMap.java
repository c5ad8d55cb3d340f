// Stand-in for the Maps SDK (com.google.android.gms.maps), whose map needs Google Play services and shows none under
// Robolectric: only the members this app calls.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * A map's state: its camera, markers, my-location layer and listeners. SupportMapFragment draws it and turns drags
 * on its view into camera moves (REASON_GESTURE); camera moves by code report REASON_DEVELOPER_ANIMATION, the
 * my-location button REASON_API_ANIMATION. Each move ends with the idle listener, called from the main looper.
 */
public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final Context context;
    private final Runnable redraw;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private boolean myLocationEnabled;
    private MapStyleOptions style;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnMyLocationButtonClickListener myLocationButtonListener;
    private OnMarkerClickListener markerClickListener;
    int width;
    int height;

    GoogleMap(Context context, Runnable redraw) {
        this.context = context;
        this.redraw = redraw;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
        if (maxZoom < minZoom) maxZoom = minZoom;
        place(camera);
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
        if (minZoom > maxZoom) minZoom = maxZoom;
        place(camera);
    }

    public void moveCamera(CameraUpdate update) {
        move(update.move.apply(camera, width, height), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * @throws SecurityException when enabling without the fine or coarse location permission
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasLocationPermission()) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        redraw.run();
    }

    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    /** Takes every marker off the map. */
    public void clear() {
        markers.clear();
        redraw.run();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    // ---- for the fragment's view

    List<Marker> markers() {
        markers.removeIf(Marker::isRemoved);
        return markers;
    }

    /** The device's last known location when the my-location layer is on, else null. */
    Location myLocation() {
        if (!myLocationEnabled || !hasLocationPermission()) return null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }

    /** The my-location button: its listener, then (unless that consumed the click) the camera goes to the device. */
    void clickMyLocationButton() {
        if (myLocationButtonListener != null && myLocationButtonListener.onMyLocationButtonClick()) return;
        Location location = myLocation();
        if (location == null) return;
        move(CameraPosition.fromLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom),
                OnCameraMoveStartedListener.REASON_API_ANIMATION);
    }

    /** A tap on a marker: true when the listener consumed it. */
    boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** A drag starts: the move-started listener hears of a gesture. */
    void startGesture() {
        if (moveStartedListener != null) {
            moveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    /** The map is dragged by dx, dy pixels: the camera moves the opposite way. */
    void dragBy(float dx, float dy) {
        if (!uiSettings.isScrollGesturesEnabled()) return;
        double size = Projection.worldSize(camera.zoom);
        double x = Projection.x(camera.target.longitude) - dx / size;
        double y = Math.max(0, Math.min(1, Projection.y(camera.target.latitude) - dy / size));
        place(CameraPosition.fromLatLngZoom(Projection.point(x, y), camera.zoom));
    }

    /** A drag ends: the camera settles. */
    void endGesture() {
        main.post(this::settle);
    }

    /** The screen point (pixels from the view's top left) of the given position. */
    float[] toScreen(LatLng position) {
        double size = Projection.worldSize(camera.zoom);
        double dx = (Projection.x(position.longitude) - Projection.x(camera.target.longitude)) * size;
        double dy = (Projection.y(position.latitude) - Projection.y(camera.target.latitude)) * size;
        return new float[] {(float) (width / 2.0 + dx), (float) (height / 2.0 + dy)};
    }

    private void move(CameraPosition to, int reason) {
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
        place(to);
        main.post(this::settle);
    }

    private void place(CameraPosition to) {
        camera = CameraPosition.fromLatLngZoom(to.target, Math.max(minZoom, Math.min(maxZoom, to.zoom)));
        redraw.run();
    }

    private void settle() {
        if (idleListener != null) idleListener.onCameraIdle();
    }

    private boolean hasLocationPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
