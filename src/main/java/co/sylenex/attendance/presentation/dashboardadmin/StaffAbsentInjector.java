/*
 * Declares a Dagger Android injector for StaffAbsentFragment, with a nested factory type that
 * creates one injector per fragment instance.
 */
package co.sylenex.attendance.presentation.dashboardadmin;

import co.sylenex.attendance.presentation.staffabsent.StaffAbsentFragment;

import dagger.android.AndroidInjector;

public interface StaffAbsentInjector extends AndroidInjector<StaffAbsentFragment> {
  interface StaffAbsentInjectorFactory extends AndroidInjector.Factory<StaffAbsentFragment> {}
}
