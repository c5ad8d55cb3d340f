// Stand-in for the unserved Play Core library: only the members this app calls.
package com.google.android.play.core.missingsplits;

import android.content.Context;

/**
 * Creates the MissingSplitsManager. The app here is installed whole, as one APK, so no split can
 * be missing: the manager never disables it.
 */
public final class MissingSplitsManagerFactory {

    private MissingSplitsManagerFactory() {
    }

    public static MissingSplitsManager create(Context context) {
        return () -> false;
    }
}
