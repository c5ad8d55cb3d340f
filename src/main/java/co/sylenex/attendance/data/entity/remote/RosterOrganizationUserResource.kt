/*
 * Holds one roster row for an organisation user on one occurrence date, with the schedule name,
 * office hour id and work start and end all kept as raw strings.
 */
package co.sylenex.attendance.data.entity.remote

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * It declares no relationships, so every value comes from its own attributes.
 */
@JsonApi(type = "roster_organisation_user")
data class RosterOrganizationUserResource(
        @field:com.squareup.moshi.Json(name = "organisation_user_id")
        val organisationUserId: Long? = null,
        @field:com.squareup.moshi.Json(name = "occurrence_date")
        val occurrenceDate: String? = null,
        @field:com.squareup.moshi.Json(name = "schedule_name")
        val scheduleName: String? = null,
        @field:com.squareup.moshi.Json(name = "schedule_office_hour_id")
        val scheduleOfficeHourId: String? = null,
        @field:com.squareup.moshi.Json(name = "work_start")
        val workStart: String? = null,
        @field:com.squareup.moshi.Json(name = "work_end")
        val workEnd: String? = null
) : Resource()
