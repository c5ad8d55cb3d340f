/*
 * Contract for checking, starting and resuming app updates, plus a stored minimum version.
 */
package co.sylenex.attendance.capture

import android.app.Activity
import io.reactivex.Single

interface AppUpdateGateway {

    var minimumAppVersion: Int

    fun checkForUpdate(activity: Activity): Single<Boolean>

    fun startUpdate(activity: Activity)
}
