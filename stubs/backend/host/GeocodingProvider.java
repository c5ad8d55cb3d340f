// Stand-in for the device's geocoding provider behind the platform Geocoder (on a phone, a network service of the
// system; Robolectric has none, and its own shadow answers only what was set on each Geocoder object): a gazetteer of
// places held in memory that android.location.Geocoder answers from, registered as a Robolectric shadow in
// robolectric.properties so the app's own Geocoder calls reach it.
package host;

import android.location.Address;
import android.location.Geocoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Geocoder.class)
public class GeocodingProvider {

    /** How far from a point a place may be to be its address, in metres. */
    static final double REACH_METRES = 500;

    private static final List<Address> places = new ArrayList<>();

    /** Adds a place: its name (the first address line and the feature name), further address lines and position. */
    public static synchronized Address addPlace(String name, double latitude, double longitude, String... lines) {
        Address address = new Address(Locale.getDefault());
        address.setFeatureName(name);
        address.setAddressLine(0, name);
        for (int i = 0; i < lines.length; i++) address.setAddressLine(i + 1, lines[i]);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        places.add(address);
        return address;
    }

    @Resetter
    public static synchronized void reset() {
        places.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /** The places within reach of the point, nearest first. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (latitude < -90 || latitude > 90) throw new IllegalArgumentException("latitude == " + latitude);
        if (longitude < -180 || longitude > 180) throw new IllegalArgumentException("longitude == " + longitude);
        List<Address> found = new ArrayList<>();
        synchronized (GeocodingProvider.class) {
            for (Address place : places) {
                if (metres(latitude, longitude, place) <= REACH_METRES) found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> metres(latitude, longitude, place)));
        return new ArrayList<>(found.subList(0, Math.min(maxResults, found.size())));
    }

    /** The places whose address lines hold every word of the name, in the order they were added. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        if (locationName == null) throw new IllegalArgumentException("locationName == null");
        String[] words = locationName.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Address> found = new ArrayList<>();
        synchronized (GeocodingProvider.class) {
            for (Address place : places) {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i <= place.getMaxAddressLineIndex(); i++) text.append(place.getAddressLine(i)).append(' ');
                String lower = text.toString().toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : words) all &= lower.contains(word);
                if (all && found.size() < maxResults) found.add(place);
            }
        }
        return found;
    }

    private static double metres(double latitude, double longitude, Address place) {
        double p1 = Math.toRadians(latitude);
        double p2 = Math.toRadians(place.getLatitude());
        double dp = p2 - p1;
        double dl = Math.toRadians(place.getLongitude() - longitude);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
