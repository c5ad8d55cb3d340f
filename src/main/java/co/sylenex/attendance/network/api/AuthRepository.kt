/*
 * Signs a user in by phone number, signs a device out and refreshes the login for a user id.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.AttendanceAuth
import io.reactivex.Completable
import io.reactivex.Single
interface AuthRepository {
    /**
     * idToken and verificationCode default to null, so a call can pass only the phone number.
     */
    fun loginUser(
        phoneNumber: String,
        idToken: String? = null,
        verificationCode: String? = null
    ): Single<AttendanceAuth>

    fun logout(deviceId: String): Completable

    fun refreshAuth(userId: String): Single<AttendanceAuth>
}
