/*
 * Declares a Dagger Android injector for StaffListFragment; its nested Builder is the matching
 * AndroidInjector.Factory.
 */
package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.presentation.stafflist.StaffListFragment;
import dagger.android.AndroidInjector;

public interface StaffListSubcomponent extends AndroidInjector<StaffListFragment> {

  interface Builder extends AndroidInjector.Factory<StaffListFragment> {
  }
}
