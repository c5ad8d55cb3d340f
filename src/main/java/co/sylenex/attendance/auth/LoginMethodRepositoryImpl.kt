package co.sylenex.attendance.auth

import co.sylenex.attendance.data.dto.VerificationMethod
import co.sylenex.attendance.data.entity.remote.OauthMethod
import co.sylenex.attendance.network.api.LoginMethodRepository
import co.sylenex.attendance.api.LoginMethodApi
import h.a.b0
import h.a.f0.f_2
import h.a.x

class LoginMethodRepositoryImpl(
    private val authMethodApi: LoginMethodApi
) : LoginMethodRepository {
    override fun getLoginMethod(phoneNumber: String): x<VerificationMethod> {
        return authMethodApi.getLoginMethod(phoneNumber).l(LoginMethodMapper).p(LoginErrorMapper)
    }

    private object LoginMethodMapper : f_2<OauthMethod, VerificationMethod> {
        override fun apply(it: OauthMethod): VerificationMethod {
            // A null method becomes an empty name, which valueOf rejects with
            // IllegalArgumentException. That case also falls back to OTP.
            return VerificationMethod.valueOf(it.method ?: "")
        }
    }

    // An unknown method name falls back to OTP login
    private object LoginErrorMapper : f_2<Throwable, b0<VerificationMethod>> {
        override fun apply(it: Throwable): b0<VerificationMethod> {
            // Only IllegalArgumentException is replaced. Every other failure still reaches the
            // caller unchanged.
            return if (it is IllegalArgumentException) {
                x.k(VerificationMethod.OTP)
            } else {
                x.g(it)
            }
        }

    }
}
