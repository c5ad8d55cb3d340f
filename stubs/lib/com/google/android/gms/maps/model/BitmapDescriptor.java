// Stand-in for the Maps SDK (com.google.android.gms.maps), whose map needs Google Play services and shows none under
// Robolectric: only the members this app calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker's image.
 */
public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image, or null for the default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
