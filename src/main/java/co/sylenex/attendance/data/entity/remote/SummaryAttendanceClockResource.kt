/*
 * Carries one day's clock summary: schedule date, office hour name, clock-in time and scheduled
 * work start and end as unparsed strings, plus a link to an organisation user that is resolved on
 * demand.
 */
package co.sylenex.attendance.data.entity.remote

import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "summary_attendance_clock")
data class SummaryAttendanceClockResource(
        @field:com.squareup.moshi.Json(name = "id")
        val id: Long? = null,
        @field:com.squareup.moshi.Json(name = "schedule_date")
        val scheduleDate: String? = null,
        @field:com.squareup.moshi.Json(name = "office_hour_name")
        val officeHourName: String? = null,
        @field:com.squareup.moshi.Json(name = "clock_in")
        val clockIn: String? = null,
        @field:com.squareup.moshi.Json(name = "clock_out")
        private val clockOut: String? = null,
        @field:com.squareup.moshi.Json(name = "work_start")
        val workStart: String? = null,
        @field:com.squareup.moshi.Json(name = "work_end")
        val workEnd: String? = null,
        @field:com.squareup.moshi.Json(name = "organisation_user")
        private val organizationUserRelationship: HasOne<OrganizationUserResource>? = null
) : Resource() {
    /**
     * Resolves the "organisation_user" linkage against the document this summary was parsed from;
     * returns null when the payload carried no such relationship.
     */
    fun getOrganisationUser(): OrganizationUserResource? {
        return organizationUserRelationship?.get(document)
    }
}
