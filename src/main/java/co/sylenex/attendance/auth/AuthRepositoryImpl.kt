/*
 * Logs users in, refreshes tokens and logs out through the auth API, keeping the session store in
 * step. Login and refresh share mapAndSaveAuth, which maps the response with AuthMapper and saves
 * it only after success. Logout clears the session only after the revoke call completes.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.api.AuthApi
import co.sylenex.attendance.network.api.AuthRepository
import co.sylenex.attendance.data.dto.AttendanceAuth
import co.sylenex.attendance.data.entity.remote.AttendanceAuthResource
import io.reactivex.Completable
import io.reactivex.Single

class AuthRepositoryImpl(
        private val authApi: AuthApi,
        private val sessionPreference: SessionStore
) : AuthRepository {

    val mapper: Mapper<AttendanceAuthResource, AttendanceAuth> = AuthMapper()

    /**
     * setAuth runs in doOnSuccess, so a failed request leaves the stored auth unchanged.
     */
    private fun mapAndSaveAuth(
            resource: Single<AttendanceAuthResource>
    ): Single<AttendanceAuth> {
        return resource.map { mapper.map(it) }
                .doOnSuccess { sessionPreference.setAuth(it) }
    }

    override fun loginUser(
            phoneNumber: String,
            clientId: String?,
            clientSecret: String?
    ): Single<AttendanceAuth> {
        // The phone number goes in the second position with the "password" grant. The client id
        // and secret are passed on even when null.
        return mapAndSaveAuth(
                authApi.loginWithIdToken(
                        clientId,
                        phoneNumber,
                        "password",
                        clientSecret
                )
        )
    }

    override fun logout(refreshToken: String): Completable {
        // The session is cleared only on completion. If the revoke fails, the stored session
        // stays.
        return authApi.revokeToken(refreshToken, "refresh_token").doOnComplete { sessionPreference.clear() }
    }

    override fun refreshAuth(refreshToken: String): Single<AttendanceAuth> {
        // Uses the "refresh_token" grant, and the result is saved the same way as a login.
        return mapAndSaveAuth(authApi.refreshToken(refreshToken, "refresh_token"))
    }

    private class AuthMapper : Mapper<AttendanceAuthResource, AttendanceAuth>() {
        override fun map(value: AttendanceAuthResource): AttendanceAuth {
            // Missing token fields become "" or 0, missing counts become 0, and a missing isPinSet
            // becomes false.
            return AttendanceAuth(
                    auth = AttendanceAuth.Auth(
                            value.accessToken ?: "",
                            value.tokenType ?: "",
                            value.expiresIn ?: 0,
                            value.refreshToken ?: "",
                            value.createdAt ?: 0
                    ),
                    userId = value.userId ?: 0,
                    totalOrganizations = value.totalOrganizations ?: 0,
                    isPinSet = value.isPinSet ?: false
            )
        }
    }
}
