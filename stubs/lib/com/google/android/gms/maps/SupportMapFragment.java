// Stand-in for the Maps SDK (com.google.android.gms.maps), whose map needs Google Play services and shows none under
// Robolectric: only the members this app calls.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A map in a fragment. Its view draws a plain map (a grid of the camera's surroundings, the markers, the device's
 * location) with the camera's coordinates, and is dragged with a finger; the controls layer holds the my-location
 * button (view id 2) next to the compass (view id 1), as the real map's view does.
 */
public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private GoogleMap map;
    private MapSurface surface;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (map == null) map = new GoogleMap(context.getApplicationContext(), this::redraw);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        surface = new MapSurface(context);
        root.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout controls = new RelativeLayout(context);
        View compass = new View(context);
        // The compass view stays hidden and zero-sized at all times, while the SDK shows its
        // compass once the camera is rotated or tilted.
        compass.setId(1);
        compass.setVisibility(View.GONE);
        controls.addView(compass, new RelativeLayout.LayoutParams(0, 0));
        TextView myLocation = new TextView(context);
        myLocation.setId(2);
        myLocation.setText("\u25CE");
        myLocation.setTextSize(22);
        myLocation.setGravity(Gravity.CENTER);
        myLocation.setTextColor(Color.DKGRAY);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8);
        myLocation.setBackground(background);
        myLocation.setOnClickListener(v -> map.clickMyLocationButton());
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        params.setMargins(0, size / 4, size / 4, 0);
        controls.addView(myLocation, params);
        root.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waiting) main.post(() -> callback.onMapReady(map));
        waiting.clear();
        redraw();
    }

    @Override
    public void onDestroyView() {
        surface = null;
        super.onDestroyView();
    }

    /** Calls back on the main thread once the map is ready to use. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null && map != null) {
            main.post(() -> callback.onMapReady(map));
        } else {
            waiting.add(callback);
        }
    }

    private void redraw() {
        if (surface == null) return;
        View controls = getView() == null ? null : getView().findViewById(2);
        if (controls != null) {
            controls.setVisibility(map.isMyLocationEnabled() && map.getUiSettings().isMyLocationButtonEnabled()
                    ? View.VISIBLE : View.GONE);
        }
        surface.invalidate();
    }

    private final class MapSurface extends View {
        private final Paint land = new Paint();
        private final Paint grid = new Paint();
        private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint device = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX;
        private float lastY;
        private boolean dragging;

        MapSurface(Context context) {
            super(context);
            land.setColor(Color.rgb(0xEE, 0xEB, 0xE4));
            grid.setColor(Color.rgb(0xD4, 0xCF, 0xC4));
            grid.setStrokeWidth(2);
            marker.setColor(Color.rgb(0xE5, 0x39, 0x35));
            device.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            label.setColor(Color.DKGRAY);
            label.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            map.width = w;
            map.height = h;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            canvas.drawRect(0, 0, w, h, land);
            // grid lines every 128 px of the world, moving with the camera
            float[] origin = map.toScreen(new LatLng(0, 0));
            float step = 128;
            for (float x = ((origin[0] % step) + step) % step; x < w; x += step) canvas.drawLine(x, 0, x, h, grid);
            for (float y = ((origin[1] % step) + step) % step; y < h; y += step) canvas.drawLine(0, y, w, y, grid);
            float radius = 8 * getResources().getDisplayMetrics().density;
            Location location = map.myLocation();
            if (location != null) {
                float[] p = map.toScreen(new LatLng(location.getLatitude(), location.getLongitude()));
                canvas.drawCircle(p[0], p[1], radius, device);
            }
            for (Marker m : map.markers()) {
                if (m.getPosition() == null) continue;
                float[] p = map.toScreen(m.getPosition());
                if (m.getIcon() != null && m.getIcon().getBitmap() != null) {
                    // A bitmap icon is centred on the position, ignoring the marker's anchor,
                    // whereas the SDK places the icon by its anchor (bottom centre by default);
                    // with no bitmap a circle is drawn instead of the SDK's pin.
                    canvas.drawBitmap(m.getIcon().getBitmap(), p[0] - m.getIcon().getBitmap().getWidth() / 2f,
                            p[1] - m.getIcon().getBitmap().getHeight() / 2f, null);
                } else {
                    canvas.drawCircle(p[0], p[1] - radius, radius, marker);
                }
            }
            LatLng target = map.getCameraPosition().target;
            // The SDK's map shows no coordinate label like this one.
            canvas.drawText(String.format(Locale.US, "%.6f, %.6f", target.latitude, target.longitude),
                    radius, h - radius, label);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only one-finger dragging and taps are handled, with no pinch zoom, rotation, tilt or
            // double-tap zoom as the SDK's map has.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging) {
                        dragging = true;
                        map.startGesture();
                    }
                    map.dragBy(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        map.endGesture();
                    } else {
                        tapAt(event.getX(), event.getY());
                    }
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) map.endGesture();
                    dragging = false;
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        private void tapAt(float x, float y) {
            float reach = 16 * getResources().getDisplayMetrics().density;
            for (Marker m : new ArrayList<>(map.markers())) {
                if (m.getPosition() == null) continue;
                float[] p = map.toScreen(m.getPosition());
                // A tap hits a marker within a 16 dp square around its position rather than the
                // icon's bounds, and a tap off every marker is reported nowhere, unlike the SDK's
                // map-click listener.
                if (Math.abs(p[0] - x) < reach && Math.abs(p[1] - y) < reach && map.clickMarker(m)) return;
            }
        }
    }
}
