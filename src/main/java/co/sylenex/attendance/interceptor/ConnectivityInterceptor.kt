/*
 * Rejects a request before it is sent when the device has no usable network. It throws the app's
 * no-internet exception instead of letting the call fail later.
 */
package co.sylenex.attendance.interceptor

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import co.sylenex.attendance.util.rest.AttendanceRestException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Custom interceptor for check the connectivity of device before making any requests
 */
class ConnectivityInterceptor(
  private val connectivityManager: ConnectivityManager
) :
    Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    return if (isNetworkAvailable()) {
      val request: Request.Builder = chain.request().newBuilder()
      chain.proceed(request.build())
    } else {
      throw AttendanceRestException.createNoInternet()
    }
  }

  /**
   * @return true if network is available
   */
  private fun isNetworkAvailable(): Boolean {
    // Stays false when there is no active network information.
    var result = false
    // API 23 and up read the active network's capabilities and accept a cellular, Wi-Fi or
    // ethernet transport. Older versions accept only a Wi-Fi or mobile network type, so ethernet
    // counts only on the newer path.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.also {
        result = it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
      }
    } else {
      connectivityManager.run {
        connectivityManager.activeNetworkInfo?.run {
          result = when (type) {
            ConnectivityManager.TYPE_WIFI,
            ConnectivityManager.TYPE_MOBILE -> true

            else -> false
          }
        }
      }
    }
    return result
  }
}
