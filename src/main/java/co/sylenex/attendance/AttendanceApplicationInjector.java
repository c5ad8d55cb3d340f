package co.sylenex.attendance;

import co.sylenex.attendance.capture.AttendanceView;

/**
 * Helper class that injects members into AttendanceApplication.
 */

public final class AttendanceApplicationInjector {

  /**
   * Assigns the given AttendanceView to sessionManager, replacing any earlier value without
   * checks.
   */
  public
  static void injectAndroidInjector(AttendanceApplication instance, AttendanceView session) {
    instance.sessionManager = session;
  }
}
