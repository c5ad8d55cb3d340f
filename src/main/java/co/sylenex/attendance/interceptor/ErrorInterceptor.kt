package co.sylenex.attendance.interceptor

import co.sylenex.attendance.util.rest.AttendanceRestException
import com.squareup.moshi.Moshi
import j.a.a.c
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import k.b0
import k.d0
import k.w

/**
 * Custom interceptor for errors.
 */
class ErrorInterceptor(private val moshi: Moshi) : w {
  override fun intercept(chain: w.a): d0 {
    return try {
      val request = chain.d()
      val response = chain.a(request)
      when (response.p()) {
        true -> response
        else -> {
          // Handle error separately if it's not an OAuth request
          if (response.h() == 401 && isNonOauthRequest(request)) {
            throw AttendanceRestException.unauthorized()
          } else {
            val body = response.a()
            val errors = body?.let {
              moshi.adapter(c::class.java).fromJson(it.source())?.errors
            }
            // The body is closed after being read, so it is consumed before the exception is
            // thrown.
            body?.close()
            throw AttendanceRestException(
                code = response.h(), errors = errors
            )
          }
        }
      }
    } catch (ce: java.lang.Exception) {
      when (ce) {
        is ConnectException, is UnknownHostException, is SSLException -> {
          throw AttendanceRestException.noConnection()
        }
        is NoRouteToHostException -> throw AttendanceRestException.noConnection()
        else -> {
          // Exceptions thrown inside the try land here too, so AttendanceRestException must be
          // rethrown as is rather than wrapped.
          if (ce !is AttendanceRestException) {
            throw AttendanceRestException.unknownError(ce.message)
          } else {
            throw ce
          }
        }
      }
    }
  }

  /**
   * Substring match on the full URL, so "oauth" anywhere in the path or query counts.
   */
  private fun isNonOauthRequest(request: b0): Boolean =
      !request.k().toString().contains("oauth")
}
