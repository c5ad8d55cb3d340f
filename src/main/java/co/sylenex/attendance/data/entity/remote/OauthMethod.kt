package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import j.a.a.g_2
import j.a.a.p

/**
 * The wire key is "metode", not "method", so the Json name must stay even if the property is
 * renamed.
 */
@g_2(type = "OauthMethod")
class OauthMethod(
    @field:Json(name = "metode")
    val method: String? = ""
) : p()
