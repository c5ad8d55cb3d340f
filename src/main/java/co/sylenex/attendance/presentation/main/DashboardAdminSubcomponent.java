/*
 * Declares a Dagger Android injector for LegacyDashboardAdminFragment; the nested Builder is the
 * AndroidInjector.Factory that creates one per fragment instance.
 */
package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.presentation.dashboardadmin.LegacyDashboardAdminFragment;
import dagger.android.AndroidInjector;

public interface DashboardAdminSubcomponent extends AndroidInjector<LegacyDashboardAdminFragment> {

  interface Builder extends AndroidInjector.Factory<LegacyDashboardAdminFragment> {
  }
}
