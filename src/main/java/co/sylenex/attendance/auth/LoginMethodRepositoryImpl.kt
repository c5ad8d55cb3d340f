/*
 * Asks the login method API which verification method a phone number uses and turns the returned
 * name into a VerificationMethod constant. A name that matches no constant, or a missing name,
 * becomes OTP through LoginErrorMapper. Any other error reaches the subscriber unchanged.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.data.dto.VerificationMethod
import co.sylenex.attendance.data.entity.remote.OauthMethod
import co.sylenex.attendance.network.api.LoginMethodRepository
import co.sylenex.attendance.api.LoginMethodApi
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.Single
class LoginMethodRepositoryImpl(
    private val authMethodApi: LoginMethodApi
) : LoginMethodRepository {
    override fun getLoginMethod(phoneNumber: String): Single<VerificationMethod> {
        return authMethodApi.getLoginMethod(phoneNumber).map(LoginMethodMapper).onErrorResumeNext(LoginErrorMapper)
    }

    private object LoginMethodMapper : Function<OauthMethod, VerificationMethod> {
        override fun apply(it: OauthMethod): VerificationMethod {
            // valueOf needs the exact constant name, so a null method turns into "" and throws
            // IllegalArgumentException.
            return VerificationMethod.valueOf(it.method ?: "")
        }
    }

    // An unknown method name falls back to OTP login
    private object LoginErrorMapper : Function<Throwable, SingleSource<VerificationMethod>> {
        override fun apply(it: Throwable): SingleSource<VerificationMethod> {
            // onErrorResumeNext comes after the API call, so an IllegalArgumentException raised by
            // the call itself also becomes OTP.
            return if (it is IllegalArgumentException) {
                Single.just(VerificationMethod.OTP)
            } else {
                Single.error(it)
            }
        }

    }
}
