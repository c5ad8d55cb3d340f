// Stand-in for the unserved Places SDK (com.google.android.libraries.places): only the members this app calls.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

/**
 * Place lookups.
 */
public interface PlacesClient {

    /**
     * The places the device is likely at, most likely first.
     */
    Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request);
}
