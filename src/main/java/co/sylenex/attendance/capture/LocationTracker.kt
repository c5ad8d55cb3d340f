/*
 * Obtains a single high-accuracy fix through the fused location provider and reports each outcome
 * to one LocationListener. startLocationUpdates asks for a fix directly when GPS is on; otherwise
 * it goes through requestLocationWithSettings, which first checks the device location settings and
 * may ask the listener to show a resolution prompt. Both paths arm a 7 second timer on
 * uiScheduler. A fix cancels the timer, while expiry escalates to retry, timeout or error
 * depending on the fetching and resolutionAttempted flags. Updates are delivered on the Looper of
 * the calling thread.
 */
package co.sylenex.attendance.capture

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LocationTracker(context: Context, private val uiScheduler: Scheduler) {

  private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

  private val locationCallback: LocationCallback = object : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult?) {
      super.onLocationResult(locationResult)
      updateLocation(locationResult?.lastLocation)
    }
  }

  /**
   * Handle for the pending timer. It is replaced on each startTimeout and disposed when a fix
   * arrives or the tracker detaches.
   */
  private var timeoutDisposable: Disposable? = null

  private var lastLocation: Location? = null

  /**
   * True only during the first timer window of the direct path. The first expiry clears it and
   * grants one more window, so that path waits up to 14 seconds while the settings path waits 7.
   */
  private var fetching = false

  /**
   * Set once a settings resolution has been offered. A second RESOLUTION_REQUIRED then reports
   * onLocationDisabled, and at final expiry the tracker picks onLocationError over
   * onLocationTimeout.
   */
  var resolutionAttempted = false

  var callback: LocationListener? = null

  private fun cancelTimeout() {
    if (timeoutDisposable?.isDisposed == true) {
      return
    }
    timeoutDisposable?.dispose()
  }

  /**
   * Removing updates after the first result keeps the request single-shot. A null location is
   * still passed on to the listener.
   */
  private fun updateLocation(location: Location?) {
    cancelTimeout()
    lastLocation = location
    callback?.onLocationUpdated(location)
    fusedLocationClient.removeLocationUpdates(locationCallback)
  }

  private fun startTimeout() {
    cancelTimeout()
    timeoutDisposable = Single.timer(7000, TimeUnit.MILLISECONDS)
        .observeOn(uiScheduler)
        .subscribe(object : Consumer<Long> {
          override fun accept(l: Long?) {
            when {
              // First expiry on the direct path tells the listener to show a retry state and
              // re-arms the timer, leaving the location request active.
              fetching -> {
                fetching = false
                callback?.onRetry()
                startTimeout()
              }
              !resolutionAttempted -> {
                fusedLocationClient.removeLocationUpdates(locationCallback)
                callback?.onLocationTimeout()
              }
              else -> {
                fusedLocationClient.removeLocationUpdates(locationCallback)
                callback?.onLocationError()
              }
            }
          }
        })
  }

  /**
   * Checks settings against a one-shot high-accuracy request (2 s interval, 1 s fastest) before
   * requesting a fix. Clearing fetching limits this path to a single 7 second window.
   */
  @SuppressLint("MissingPermission") fun requestLocationWithSettings(activity: Activity) {
    fetching = false
    val locationRequest = LocationRequest.create()
    locationRequest.setInterval(TimeUnit.SECONDS.toMillis(2))
    locationRequest.setFastestInterval(TimeUnit.SECONDS.toMillis(1))
    locationRequest.setNumUpdates(1)
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    val builder = LocationSettingsRequest.Builder()
    builder.addLocationRequest(locationRequest)
    val task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())
    task.addOnSuccessListener(activity, object : OnSuccessListener<LocationSettingsResponse?> {
      override fun onSuccess(locationSettingsResponse: LocationSettingsResponse?) {
        // With no listener attached, no updates are requested.
        callback?.let {
          try {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
          } catch (se: SecurityException) {
            Timber.e(se)
            it.onLocationError()
          }
        }
      }
    })
    task.addOnFailureListener(activity, object : OnFailureListener {
      override fun onFailure(ex: Exception) {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        callback?.let {
          // SETTINGS_CHANGE_UNAVAILABLE reports nothing here, so the listener hears of it only
          // when the timer expires.
          when ((ex as ApiException).statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> when {
              resolutionAttempted -> {
                cancelTimeout()
                it.onLocationDisabled()
              }
              else -> {
                resolutionAttempted = true
                // onResolutionRequired may throw SendIntentException while starting the prompt;
                // that case is reported as a location error.
                try {
                  val rae = ex as ResolvableApiException
                  it.onResolutionRequired(rae)
                } catch (sie: IntentSender.SendIntentException) {
                  it.onLocationError()
                }
              }
            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
              /*
               * Location settings are not satisfied. However, we have no way to fix the
               * settings so we won't show the dialog.
               * */
            }
            else -> {
              it.onLocationError()
            }
          }
        }
      }
    })
    // Armed right after the settings task starts, so the 7 seconds cover the settings check as
    // well as the fix.
    startTimeout()
  }

  @SuppressLint("MissingPermission")
  fun startLocationUpdates(activity: Activity, resetResolution: Boolean) {
    // Without a reset, an earlier resolution sends the call straight to the settings check. A
    // setting that is still unfixed is then reported as disabled instead of prompting again.
    if (resetResolution) {
      resolutionAttempted = false
    }
    fetching = true
    callback?.onLocationLoading()
    if (!resolutionAttempted) {
      val locManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
      if (locManager == null || !locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        requestLocationWithSettings(activity)
      } else {
        try {
          // get user current location
          // Create the location request to start receiving updates
          val locationRequest = LocationRequest.create()
          locationRequest.setFastestInterval(TimeUnit.SECONDS.toMillis(1))
          locationRequest.setInterval(2500L)
          locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
          locationRequest.setNumUpdates(1)
          fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
        } catch (se: SecurityException) {
          Timber.e(se)
          callback?.onLocationError()
        }
        startTimeout()
      }
    } else {
      requestLocationWithSettings(activity)
    }
  }

  /**
   * The latest location passed to the listener. It is null before the first result, and also when
   * a result carried no location.
   */
  fun getLastLocation(): Location? {
    return lastLocation
  }

  /**
   * Clears the listener and timer so later results and timer expiries reach no listener.
   */
  fun detach() {
    callback = null
    cancelTimeout()
  }

  /**
   * Outcomes reported by the tracker. The ones driven by the timer arrive on uiScheduler.
   */
  interface LocationListener {
    fun onLocationUpdated(location: Location?)
    fun onLocationError()
    @Throws(IntentSender.SendIntentException::class)
    fun onResolutionRequired(rae: ResolvableApiException)
    fun onLocationDisabled()
    fun onLocationTimeout()
    fun onLocationLoading()
    fun onRetry()
  }
}
