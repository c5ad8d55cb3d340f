/*
 * Member-injection helper that stores the given ActivityTracker in the
 * CreateSchedulePlanActivity's adminTourManager field, overwriting any earlier value.
 */
package co.sylenex.attendance.presentation.createscheduleplan;

import co.sylenex.attendance.tour.ActivityTracker;

public final class CreateSchedulePlanActivityInjector {

  public static void injectSchedulePlanField(CreateSchedulePlanActivity instance,
      ActivityTracker activityTracker) {
    instance.adminTourManager = activityTracker;
  }
}
