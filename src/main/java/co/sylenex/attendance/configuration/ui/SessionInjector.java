/*
 * Assigns the given ActivityTracker to an OthersFragment's adminTourManager field, which must be
 * accessible from this package.
 */
package co.sylenex.attendance.configuration.ui;

import co.sylenex.attendance.tour.ActivityTracker;

public final class SessionInjector {

  public static void injectSessionStore(OthersFragment instance, ActivityTracker adminTourManager) {
    instance.adminTourManager = adminTourManager;
  }
}
