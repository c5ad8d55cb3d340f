// Stand-in for the unserved Play Core library: only the members this app calls.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/**
 * Checks for and runs in-app updates.
 */
public interface AppUpdateManager {

    Task<AppUpdateInfo> getAppUpdateInfo();

    /**
     * Starts the update flow of type (an AppUpdateType) for appUpdateInfo; the result reaches
     * activity's onActivityResult with requestCode.
     *
     * @return false when no flow could be started
     */
    boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
            int requestCode);
}
