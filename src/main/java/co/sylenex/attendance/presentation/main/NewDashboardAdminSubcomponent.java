/*
 * Declares a Dagger Android injector for DashboardAdminFragment; the nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.presentation.newdashboardadmin.DashboardAdminFragment;
import dagger.android.AndroidInjector;

public interface NewDashboardAdminSubcomponent extends AndroidInjector<DashboardAdminFragment> {

  interface Builder extends AndroidInjector.Factory<DashboardAdminFragment> {
  }
}
