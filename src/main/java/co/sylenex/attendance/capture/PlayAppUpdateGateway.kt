/*
 * Implements the update contract with AppUpdateManager and keeps the minimum app version in
 * SharedPreferences. checkForUpdate fetches update info, starts an immediate update flow when an
 * update is available, and reports through a Single whether it started one. startUpdate fetches
 * the same info but starts the flow again only for an update that is already in progress. Both use
 * the same request code, so the activity's result handler can match either launch.
 */
package co.sylenex.attendance.capture

import android.app.Activity
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import io.reactivex.Single

class PlayAppUpdateGateway constructor(
    val appUpdateManager: AppUpdateManager,
    private val pref: SharedPreferences
) : AppUpdateGateway {

    override var minimumAppVersion: Int
        get() = pref.getInt(KEY_MINIMUM_APP_VERSION, 0)
        set(version) = pref.edit {
            putInt(KEY_MINIMUM_APP_VERSION, version)
        }


    override fun startUpdate(activity: Activity) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    IMMEDIATE,
                    activity,
                    APP_UPDATE_REQUEST_CODE
                )
            }
        }
    }

    override fun checkForUpdate(activity: Activity): Single<Boolean> {
        return Single.create {
            val result = appUpdateManager.appUpdateInfo

            result.addOnSuccessListener { appUpdateInfo ->

                if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        IMMEDIATE,
                        activity,
                        APP_UPDATE_REQUEST_CODE
                    )
                    // Success is emitted as soon as the flow is launched, before the update itself
                    // completes or is cancelled.
                    it.onSuccess(true)
                } else {
                    it.onSuccess(false)
                }
            }
            // tryOnError is used so that an error arriving after the subscriber has disposed is
            // dropped rather than sent to the global error handler.
            result.addOnFailureListener { error ->
                it.tryOnError(error)
            }
        }
    }

    companion object {
        /**
         * The activity receives the update flow's result under this code.
         */
        const val APP_UPDATE_REQUEST_CODE = 892
        private const val KEY_MINIMUM_APP_VERSION = "minimum_app_version"
    }
}
