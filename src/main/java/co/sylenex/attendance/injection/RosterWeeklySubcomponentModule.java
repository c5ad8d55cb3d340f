package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.rosterweekly.RosterWeeklyActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is RosterWeeklySubcomponent, {@link RosterWeeklyActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface RosterWeeklySubcomponentModule
    extends AndroidInjector<RosterWeeklyActivity> {

  /**
   * Factory for {@link RosterWeeklyActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<RosterWeeklyActivity> {

  }
}
