package co.sylenex.attendance.capture

import co.sylenex.attendance.data.dto.OrganizationInfo
import co.sylenex.attendance.model.Profile
import h.a.g_2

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
   * Return instance of [OrganizationInfo] object.
   */
  fun getAttendanceConfig(): OrganizationInfo

  /**
   * Return instance of [Profile] object.
   */
  fun getAttendanceResult(): Profile

  /***
   * Return an observable for binding by listeners
   */
  fun observeAttendance(): g_2<Profile>
}
