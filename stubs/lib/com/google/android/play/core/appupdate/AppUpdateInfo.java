// Stand-in for the unserved Play Core library: only the members this app calls.
package com.google.android.play.core.appupdate;

/**
 * The update state of the app.
 */
public class AppUpdateInfo {

    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    /**
     * One of the UpdateAvailability values.
     */
    public int updateAvailability() {
        return updateAvailability;
    }
}
