package co.sylenex.attendance.network.api

import h.a.l_2
import h.a.x

interface VerificationRepository  {
    fun requestOtp(phoneNumber: String): l_2<String>

    fun verifyOtp(smsCode: String): x<String>

    /**
     * Extension members can be declared on this empty companion and called through the interface
     * name.
     */
    companion object
}
