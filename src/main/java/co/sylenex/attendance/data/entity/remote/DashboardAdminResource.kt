package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import j.a.a.g_2
import j.a.a.p

/**
 * A null count is distinct from zero, so callers decide how to show it.
 */
@g_2(type = "dashboard_admin")
data class DashboardAdminResource (
        @field:Json(name = "present_count") val presentCount: Int? = null,
        @field:Json(name = "absence_count") val absenceCount: Int? = null
) : p()
