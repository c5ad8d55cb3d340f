/*
 * Declares a Dagger Android injector for RosterFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.presentation.roster.RosterFragment;
import dagger.android.AndroidInjector;

public interface RosterSubcomponent extends AndroidInjector<RosterFragment> {

  interface Builder extends AndroidInjector.Factory<RosterFragment> {
  }
}
