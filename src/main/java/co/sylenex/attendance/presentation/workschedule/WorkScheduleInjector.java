/*
 * Assigns the given ActivityTracker directly to WorkScheduleFragment's adminTourManager field,
 * which must stay visible to this package.
 */
package co.sylenex.attendance.presentation.workschedule;

import co.sylenex.attendance.tour.ActivityTracker;

public final class WorkScheduleInjector {
  public static void injectWorkScheduleDependency(WorkScheduleFragment workScheduleFragment,
      ActivityTracker adminTourManager) {
    workScheduleFragment.adminTourManager = adminTourManager;
  }
}
