/*
 * Describes an organisation's office-hour setting: a name, work and recess times as strings, and
 * flags for holiday, recess, overnight, editable and deletable. The flags are private non-null
 * booleans that default to false, and callers read them only through read-only is-prefixed
 * getters. The organisation link is kept as a private relationship field.
 */
package co.sylenex.attendance.data.entity.remote

import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Mapped from "attendance_office_hour" payloads; id and organizationId default to 0, while the
 * string attributes default to null.
 */
@JsonApi(type = "attendance_office_hour")
data class WorkHoursResource(
        @field:com.squareup.moshi.Json(name = "id")
        val id: Long? = 0,
        @field:com.squareup.moshi.Json(name = "name")
        val name: String? = null,
        @field:com.squareup.moshi.Json(name = "holiday")
        private val holiday: Boolean = false,
        @field:com.squareup.moshi.Json(name = "recess")
        private val recess: Boolean = false,
        @field:com.squareup.moshi.Json(name = "organisation_id")
        val organizationId: Long? = 0,
        @field:com.squareup.moshi.Json(name = "work_start")
        val workStart: String? = null,
        @field:com.squareup.moshi.Json(name = "work_end")
        val workEnd: String? = null,
        @field:com.squareup.moshi.Json(name = "recess_start")
        val recessStart: String? = null,
        @field:com.squareup.moshi.Json(name = "recess_end")
        val recessEnd: String? = null,
        @field:com.squareup.moshi.Json(name = "deletable")
        private val deletable: Boolean = false,
        @field:com.squareup.moshi.Json(name = "editable")
        private val editable: Boolean = false,
        @field:com.squareup.moshi.Json(name = "overnight")
        private val overnight: Boolean = false,
        @field:com.squareup.moshi.Json(name = "organisation")
        private val organizationRelationship: HasOne<OrganizationResource>? = null) : Resource() {
    /**
     * Each is-getter returns its private flag unchanged, giving Kotlin-style names without
     * exposing the JSON-mapped fields.
     */
    val isHoliday: Boolean
        get() = holiday
    val isRecess: Boolean
        get() = recess
    val isDeletable: Boolean
        get() = deletable
    val isEditable: Boolean
        get() = editable
    val isOvernight: Boolean
        get() = overnight

}
