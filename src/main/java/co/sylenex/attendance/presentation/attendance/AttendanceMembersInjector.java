/*
 * Assigns a LocationTracker to an AttendanceActivity's locationManager field, replacing whatever
 * it held.
 */
package co.sylenex.attendance.presentation.attendance;

import co.sylenex.attendance.capture.LocationTracker;

public final class AttendanceMembersInjector {
  public static void injectHelper(AttendanceActivity instance, LocationTracker helper) {
    instance.locationManager = helper;
  }
}
