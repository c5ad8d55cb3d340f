// Stand-in for the unserved Play Core library: only the members this app calls.
package com.google.android.play.core.install.model;

/**
 * Whether an update of the app is available, as AppUpdateInfo.updateAvailability() reports it.
 */
public final class UpdateAvailability {

    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
    public static final int DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3;

    private UpdateAvailability() {
    }
}
