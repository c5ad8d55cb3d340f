/*
 * Finds the VerificationMethod for a phone number and answers once.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.VerificationMethod
import io.reactivex.Single
interface LoginMethodRepository {
    fun getLoginMethod(phoneNumber: String): Single<VerificationMethod>
}
