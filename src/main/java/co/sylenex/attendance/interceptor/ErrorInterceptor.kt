/*
 * Turns failed HTTP exchanges and network exceptions into AttendanceRestException. A 401 on any
 * URL without "oauth" becomes an invalid-token error. Other non-2xx responses have their JSON:API
 * body parsed for its error list. Connection, host lookup, routing and SSL failures become a
 * no-internet error.
 */
package co.sylenex.attendance.interceptor

import co.sylenex.attendance.util.rest.AttendanceRestException
import com.squareup.moshi.Moshi
import moe.banana.jsonapi2.Document
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Custom interceptor for errors.
 */
class ErrorInterceptor(private val moshi: Moshi) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    return try {
      val request = chain.request()
      val response = chain.proceed(request)
      when (response.isSuccessful) {
        true -> response
        else -> {
          // Handle error separately if it's not an OAuth request
          if (response.code == 401 && isNonOauthRequest(request)) {
            // Closing the unread response frees its connection before the exception replaces it.
            response.close()
            throw AttendanceRestException.createInvalidToken()
          } else {
            val body = response.body
            val errors = body?.let {
              moshi.adapter(Document::class.java).fromJson(it.source())?.errors
            }
            // The body is closed after parsing, so the connection is released whether or not
            // errors were found.
            body?.close()
            throw AttendanceRestException(
                statusCode = response.code, errors = errors
            )
          }
        }
      }
    } catch (ce: java.lang.Exception) {
      when (ce) {
        is ConnectException, is UnknownHostException, is SSLException -> {
          throw AttendanceRestException.createNoInternet()
        }
        is NoRouteToHostException -> throw AttendanceRestException.createNoInternet()
        else -> {
          // Exceptions thrown above inside the try block land here too and are rethrown as they
          // are. Any other exception keeps only its message.
          if (ce !is AttendanceRestException) {
            throw AttendanceRestException.createWithMessage(ce.message)
          } else {
            throw ce
          }
        }
      }
    }
  }

  private fun isNonOauthRequest(request: Request): Boolean =
      !request.url.toString().contains("oauth")
}
