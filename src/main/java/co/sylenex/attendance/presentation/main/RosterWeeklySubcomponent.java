/*
 * Declares a Dagger Android injector for RosterWeeklyFragment; its nested Builder is the matching
 * AndroidInjector.Factory.
 */
package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.presentation.rosterweekly.RosterWeeklyFragment;
import dagger.android.AndroidInjector;

public interface RosterWeeklySubcomponent extends AndroidInjector<RosterWeeklyFragment> {

  interface Builder extends AndroidInjector.Factory<RosterWeeklyFragment> {
  }
}
