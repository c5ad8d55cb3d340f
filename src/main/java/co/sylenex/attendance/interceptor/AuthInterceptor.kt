package co.sylenex.attendance.interceptor

import co.sylenex.attendance.capture.SessionStore
import k.b0
import k.d0
import k.v
import k.w

/**
 * Custom interceptor for authentication.
 * Inject access-token to to request headers.
 */
class AuthInterceptor(private val sessionPreference: SessionStore) : w {
  /**
   * The Authorization header is added only when a stored auth exists; otherwise the original
   * request is sent unchanged.
   */
  override fun intercept(chain: w.a): d0 {
    val request = chain.d()
    val attendanceAuth = sessionPreference.auth
    val auth = attendanceAuth?.auth
    if (auth != null) {
      // Header value is the token type, one space, then the token, e.g. tokenType "Bearer" and
      // accessToken "abc" give "Bearer abc".
      val attendanceToken = auth.tokenType + " " + auth.accessToken
      val newRequest = request.i()
      newRequest.a("Authorization", attendanceToken)
      applyPageLimit(newRequest, request.h(), request.k())
      val response = chain.a(newRequest.b())
      // A null response falls back to sending the original request without the header.
      if (response != null) return response
    }
    return chain.a(request)
  }

  /**
   * Apply limitation of page to GET calls marked with "#pagelimit".
   */
  private fun applyPageLimit(builder: b0.a, method: String, headers: v): b0.a {
    // cut Page limit for GET call
    if (("GET" == method) && (headers.toString()
            .contains("#pagelimit"))) {
      val modHeaders: v.a = headers.k()
      // Only GET calls carrying the marker get "limit" set to 999.
      modHeaders.b("limit", "999")
      builder.j(modHeaders.c())
    }
    return builder
  }
}
