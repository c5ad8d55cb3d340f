/*
 * Sets the three injected dependencies of AttendanceFirebaseMessagingService: the FCM token API,
 * the scheduler transformers and the session store. Each method writes one field directly, so
 * those fields must be visible to this package.
 */
package co.sylenex.attendance.util.fcm;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.api.FcmTokenApi;

public final class FcmServiceInjector {
  public static void injectPrimaryDependency(
      AttendanceFirebaseMessagingService attendanceFirebaseMessagingService,
      FcmTokenApi fcmTokenApi) {
    attendanceFirebaseMessagingService.fcmTokenApi = fcmTokenApi;
  }

  public static void injectSecondaryDependency(
      AttendanceFirebaseMessagingService attendanceFirebaseMessagingService,
      SchedulerTransformers schedulerTransformers) {
    attendanceFirebaseMessagingService.schedulerTransformers = schedulerTransformers;
  }

  /**
   * The three setters share no state, so they can be called in any order.
   */
  public static void injectTertiaryDependency(
      AttendanceFirebaseMessagingService attendanceFirebaseMessagingService,
      SessionStore sessionPreference) {
    attendanceFirebaseMessagingService.sessionPreference = sessionPreference;
  }
}
