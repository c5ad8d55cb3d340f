/*
 * Assigns an ActivityTracker to a CreateLocationActivity's adminTourManager field, overwriting any
 * value already set there.
 */
package co.sylenex.attendance.presentation.createlocation;

import co.sylenex.attendance.tour.ActivityTracker;

public final class CreateLocationMembersInjector {
  public static void injectHelper(CreateLocationActivity instance,
      ActivityTracker adminTourManager) {
    instance.adminTourManager = adminTourManager;
  }
}
