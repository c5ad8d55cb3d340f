/*
 * Declares the injector for RosterWeeklyFragment and a Builder that creates one per fragment.
 */
package co.sylenex.attendance.presentation.rosterweekly;

import dagger.android.AndroidInjector;

public interface RosterWeeklySubcomponent extends AndroidInjector<RosterWeeklyFragment> {

    interface Builder extends AndroidInjector.Factory<RosterWeeklyFragment> {

    }
}
