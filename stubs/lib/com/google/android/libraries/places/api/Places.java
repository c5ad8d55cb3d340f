// Stand-in for the unserved Places SDK (com.google.android.libraries.places): only the members this app calls.
package com.google.android.libraries.places.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Entry point: initialize once with the API key, then create clients. There is no places service
 * here: a client's current place lookup takes the device's last known location (location
 * permission needed) and names it through the platform Geocoder; with no location or no address
 * for it, it finds no likely place, an empty answer the app handles as "no place found".
 */
public final class Places {

    private static volatile String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        Places.apiKey = apiKey;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    /**
     * @throws IllegalStateException when initialize has not been called
     */
    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        Context app = context.getApplicationContext();
        return request -> {
            if (app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return Tasks.forException(new SecurityException("findCurrentPlace needs ACCESS_FINE_LOCATION"));
            }
            TaskCompletionSource<FindCurrentPlaceResponse> result = new TaskCompletionSource<>();
            new Thread(() -> {
                try {
                    result.setResult(FindCurrentPlaceResponse.newInstance(likelyPlaces(app)));
                } catch (IOException | RuntimeException e) {
                    result.setException(e);
                }
            }, "places-current-place").start();
            return result.getTask();
        };
    }

    private static List<PlaceLikelihood> likelyPlaces(Context context) throws IOException {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        if (best == null || !Geocoder.isPresent()) return Collections.emptyList();
        List<Address> found = new Geocoder(context, Locale.getDefault())
                .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
        if (found == null || found.isEmpty()) return Collections.emptyList();
        Address address = found.get(0);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) lines.add(address.getAddressLine(i));
        Place place = Place.builder()
                .setName(address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0))
                .setAddress(TextUtils.join(", ", lines))
                .setLatLng(new LatLng(best.getLatitude(), best.getLongitude()))
                .build();
        return Collections.singletonList(new PlaceLikelihood(place));
    }
}
