// Stand-in for the unserved Places SDK (com.google.android.libraries.places): only the members this app calls.
package com.google.android.libraries.places.api.model;

/**
 * A place the device is likely at.
 */
public final class PlaceLikelihood {

    private final Place place;

    /** For the client that finds it. */
    public PlaceLikelihood(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
