/*
 * Declares a Dagger Android injector for DashboardStaffFragment; the nested Builder is the
 * AndroidInjector.Factory that creates it for a fragment instance.
 */
package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.presentation.dashboardstaff.DashboardStaffFragment;
import dagger.android.AndroidInjector;

public interface DashboardStaffSubcomponent extends AndroidInjector<DashboardStaffFragment> {

  interface Builder extends AndroidInjector.Factory<DashboardStaffFragment> {
  }
}
