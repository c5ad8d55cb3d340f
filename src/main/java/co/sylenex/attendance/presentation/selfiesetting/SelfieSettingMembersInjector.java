/*
 * Writes the given ActivityTracker directly into the SelfieSettingActivity's adminTourManager
 * field, replacing any earlier value.
 */
package co.sylenex.attendance.presentation.selfiesetting;

import co.sylenex.attendance.tour.ActivityTracker;

public final class SelfieSettingMembersInjector {
  public static void injectSession(
      SelfieSettingActivity instance, ActivityTracker adminTourManager) {
    instance.adminTourManager = adminTourManager;
  }
}
