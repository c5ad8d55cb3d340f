package start;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder, a host service: Robolectric's answers only what a test hands to a Geocoder instance the
 * app creates itself, so this one answers from the addresses the host knows (addAddress): by position, the nearest
 * within about 200 m; by name, those whose line holds the name.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    private static final List<Address> KNOWN = new ArrayList<>();

    /** The application of the test that made the addresses known: a new test's application forgets them. */
    private static Application owner;

    private static synchronized List<Address> known() {
        if (owner != RuntimeEnvironment.getApplication()) {
            owner = RuntimeEnvironment.getApplication();
            KNOWN.clear();
        }
        return KNOWN;
    }

    /** Makes the address known at the position. */
    public static synchronized void addAddress(double latitude, double longitude, String line) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, line);
        address.setFeatureName(line);
        known().add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> result = new ArrayList<>();
        synchronized (DeviceGeocoder.class) {
            Address nearest = null;
            double best = 0.002;
            for (Address address : known()) {
                double distance = Math.hypot(address.getLatitude() - latitude, address.getLongitude() - longitude);
                if (distance <= best) {
                    best = distance;
                    nearest = address;
                }
            }
            if (nearest != null && maxResults > 0) result.add(nearest);
        }
        return result;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> result = new ArrayList<>();
        synchronized (DeviceGeocoder.class) {
            for (Address address : known()) {
                if (result.size() < maxResults
                        && address.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                    result.add(address);
                }
            }
        }
        return result;
    }
}
