/*
 * Requests an OTP for a phone number and verifies an SMS code. requestOtp may complete empty.
 */
package co.sylenex.attendance.network.api

import io.reactivex.Maybe
import io.reactivex.Single
interface VerificationRepository  {
    fun requestOtp(phoneNumber: String): Maybe<String>

    fun verifyOtp(smsCode: String): Single<String>

    companion object
}
