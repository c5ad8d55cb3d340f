/*
 * Declares a Dagger Android injector for StaffActivitiesFragment, with a nested factory type that
 * creates one injector for each fragment instance.
 */
package co.sylenex.attendance.presentation.dashboardadmin;

import co.sylenex.attendance.presentation.staffactivities.StaffActivitiesFragment;

import dagger.android.AndroidInjector;

public interface StaffActivitiesInjector extends AndroidInjector<StaffActivitiesFragment> {
  interface StaffActivitiesInjectorFactory extends AndroidInjector.Factory<StaffActivitiesFragment> {}
}
