/*
 * Member-injection helper that stores the given AdminTourStarter in the DashboardStaffFragment's
 * staffTourManager field.
 */
package co.sylenex.attendance.presentation.dashboardstaff;

import co.sylenex.attendance.tour.AdminTourStarter;

public final class DashboardStaffMembersInjector {

  public static void injectUser(DashboardStaffFragment instance,
      AdminTourStarter adminTourStarter) {
    instance.staffTourManager = adminTourStarter;
  }
}
