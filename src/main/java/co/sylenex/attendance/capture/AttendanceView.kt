package co.sylenex.attendance.capture

import co.sylenex.attendance.data.dto.OrganizationInfo
import co.sylenex.attendance.model.Profile
import io.reactivex.Flowable

/**
 * An interface used to listen to changes in data as well as supply data to the
 * attendance screens
 *
 */
interface AttendanceView : SessionStore {
  /**
   * Display a loading indicator
   */
  fun showLoading()

  /**
   * Remove loading indicator
   */
  fun hideLoading()

  /**
   * Return instance of [OrganizationInfo] object, null until it is loaded.
   */
  fun getAttendanceConfig(): OrganizationInfo?

  /**
   * Return instance of [Profile] object, null until it is loaded.
   */
  fun getAttendanceResult(): Profile?

  /***
   * Return an observable for binding by listeners
   */
  fun observeAttendance(): Flowable<Profile>
}
