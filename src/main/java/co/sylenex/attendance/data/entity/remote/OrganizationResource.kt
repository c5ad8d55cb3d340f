package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import j.a.a.g_2
import j.a.a.p

/**
 * Both fields may be null, since the defaults apply when a key is absent.
 */
@g_2(type = "organisation")
data class OrganizationResource(
    @field:Json(name = "id")
    val id: Long? = null,

    @field:Json(name = "name")
    val name: String? = null
) : p()
