/*
 * Member-injection helper that stores the given ActivityTracker in the CreateScheduleActivity's
 * adminTourManager field, replacing any earlier value.
 */
package co.sylenex.attendance.presentation.createschedule;

import co.sylenex.attendance.tour.ActivityTracker;

public final class CreateScheduleActivityInjector {

  public static void injectActivityField(CreateScheduleActivity instance,
      ActivityTracker activityTracker) {
    instance.adminTourManager = activityTracker;
  }
}
