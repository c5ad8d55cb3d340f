/*
 * Describes one absent organisation user as a JSON:API resource. Snake_case attribute names map
 * onto nullable properties, so any attribute missing from a payload stays null.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * This type string is the resource type name jsonapi2 uses to match incoming resources to this
 * class.
 */
@JsonApi(type = "absent_organisation_user")
class AbsentOrganisationUser(
    @field:Json(name = "organisation_user_id")
    val organisationUserId: Long? = null,
    @field:Json(name = "organisation_user_name")
    val organisationUserName: String? = null,
    @field:Json(name = "attendance_office_hour_name")
    val attendanceOfficeHourName: String? = null,
    @field:Json(name = "attendance_office_hour_work_start")
    val attendanceOfficeHourWorkStart: String? = null,
    @field:Json(name = "attendance_office_hour_work_end")
    val attendanceOfficeHourWorkEnd: String? = null,
    @field:Json(name = "avatar")
    val avatar: String? = null
) : Resource()
