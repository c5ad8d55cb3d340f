package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import j.a.a.g_2
import j.a.a.p

/**
 * Unlike id, name defaults to an empty string rather than null when it is not supplied.
 */
@g_2(type = "industry")
data class IndustryResource(
    @field:Json(name = "id")
    val id: Int? = null,
    @field:Json(name = "name")
    val name: String? = ""
) : p()
