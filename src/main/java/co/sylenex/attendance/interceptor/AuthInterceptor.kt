/*
 * Adds an Authorization header, built from the stored token type and access token, to each request
 * when the session holds auth. In that case it also raises the page size of marked GET calls.
 * Without auth, the request passes through unchanged.
 */
package co.sylenex.attendance.interceptor

import co.sylenex.attendance.capture.SessionStore
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Custom interceptor for authentication.
 * Inject access-token to to request headers.
 */
class AuthInterceptor(private val sessionPreference: SessionStore) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val attendanceAuth = sessionPreference.auth
    val auth = attendanceAuth?.auth
    if (auth != null) {
      val attendanceToken = auth.tokenType + " " + auth.accessToken
      val newRequest = request.newBuilder()
      newRequest.addHeader("Authorization", attendanceToken)
      applyPageLimit(newRequest, request.method, request.url)
      val response = chain.proceed(newRequest.build())
      if (response != null) return response
    }
    return chain.proceed(request)
  }

  /**
   * Apply limitation of page to GET calls marked with "#pagelimit".
   */
  private fun applyPageLimit(builder: Request.Builder, method: String, headers: HttpUrl): Request.Builder {
    // cut Page limit for GET call
    if (("GET" == method) && (headers.toString()
            .contains("#pagelimit"))) {
      val modHeaders: HttpUrl.Builder = headers.newBuilder()
      // Example: a GET whose URL carries a #pagelimit fragment has its limit query parameter set
      // to 999, replacing any existing value or adding one.
      modHeaders.setQueryParameter("limit", "999")
      builder.url(modHeaders.build())
    }
    return builder
  }
}
