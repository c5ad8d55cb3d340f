/*
 * Holds one clock-in or clock-out record with its place, time and the office-hour window it is
 * checked against, and flags events that fall outside that window. Every constructor property is
 * nullable with a default, so a record can be built from partial data. eventType defaults to
 * "clock_in", and isOutsideOfficeHours treats any other value as a clock-out. remoteId sits
 * outside the constructor, so the generated equals, hashCode and copy ignore it.
 */
package co.sylenex.attendance.model

import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.localsync.TimestampedEntity

data class Clock (
        val clockId: Long? = 0,

        val organisationUserId: Long? = null,

        val eventType: String? = "clock_in",

        val latitude: String? = null,

        val longitude: String? = null,

        val clockTime: String? = null,

        val clockDate: String? = null,

        val locationId: Long? = null,

        val address: String? = null,

        val notes: String? = null,

        val scheduleDate: String? = null,

        val selfiePhotoUrl: String? = null,

        val organisationId: Long? = null,

        val attendanceOfficeHourId: Long? = null,

        val attendanceOfficeHourName: String? = null,

        val attendanceOfficeHourWorkStart: String? = null,

        val attendanceOfficeHourWorkEnd: String? = null
): TimestampedEntity() {
    var remoteId: Long? = null

    // A clock-in before the office-hour start, or a clock-out after its end; false when that bound can't be parsed
    val isOutsideOfficeHours: Boolean get() {
        // All three times use the same UTC date-time pattern, so the office-hour bounds must be
        // full date-times, not bare times; a null parse of clockTime makes both branches return
        // false.
        val clockTime = DateUtils.parseDate(clockTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")

        return if (eventType == "clock_in") {
            val clockInAvailableHour = DateUtils.parseDate(attendanceOfficeHourWorkStart, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                    ?: return false

            // Example: a clock-in at 08:55 against a 09:00 start gives true, while one at exactly
            // 09:00 gives false because before() is strict.
            clockTime?.before(clockInAvailableHour) == true
        } else {
            val clockOutAvailableHour = DateUtils.parseDate(attendanceOfficeHourWorkEnd, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                    ?: return false

            clockTime?.after(clockOutAvailableHour) == true
        }
    }

    companion object {}

    /**
     * Prints only constructor properties, with clockId labelled "id"; remoteId is not included.
     */
    override fun toString(): String {
        return "Clock(id=$clockId, organisationUserId=$organisationUserId, eventType=$eventType, latitude=$latitude, longitude=$longitude, clockTime=$clockTime, clockDate=$clockDate, locationId=$locationId, address=$address, notes=$notes, scheduleDate=$scheduleDate, selfiePhotoUrl=$selfiePhotoUrl, organisationId=$organisationId, attendanceOfficeHourId=$attendanceOfficeHourId, attendanceOfficeHourName=$attendanceOfficeHourName, attendanceOfficeHourWorkStart=$attendanceOfficeHourWorkStart, attendanceOfficeHourWorkEnd=$attendanceOfficeHourWorkEnd)"
    }
}
