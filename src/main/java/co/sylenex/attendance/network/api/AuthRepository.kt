package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.AttendanceAuth
import h.a.b
import h.a.x

interface AuthRepository {
    /**
     * idToken and verificationCode both default to null, so callers pass only the one their login
     * flow uses.
     */
    fun loginUser(
        phoneNumber: String,
        idToken: String? = null,
        verificationCode: String? = null
    ): x<AttendanceAuth>

    fun logout(deviceId: String): b

    fun refreshAuth(userId: String): x<AttendanceAuth>
}
