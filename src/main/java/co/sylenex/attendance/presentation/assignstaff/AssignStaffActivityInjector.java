/*
 * Writes the given ActivityTracker straight into an AssignStaffActivity's adminTourManager field,
 * with no check or other side effect.
 */
package co.sylenex.attendance.presentation.assignstaff;

import co.sylenex.attendance.tour.ActivityTracker;

public final class AssignStaffActivityInjector {

  public static void injectSessionStore(AssignStaffActivity instance,
      ActivityTracker adminTourManager) {
    instance.adminTourManager = adminTourManager;
  }
}
