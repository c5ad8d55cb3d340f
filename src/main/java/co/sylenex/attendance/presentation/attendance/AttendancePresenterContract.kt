/*
 * Declares the clock screen's presenter, with one call that submits a clock event with its
 * location, an optional selfie and notes.
 */
package co.sylenex.attendance.presentation.attendance

import co.sylenex.attendance.base.presentation.MvpPresenter

interface AttendancePresenterContract : MvpPresenter<AttendanceView> {
    fun submitClock(
        organisationUserId: Long,
        eventType: String,
        address: String,
        latitude: Double,
        longitude: Double,
        selfie: ByteArray?,
        notes: String
    )
}
