package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.rosteroverview.RosterOverviewActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is RosterOverviewSubcomponent, {@link RosterOverviewActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface RosterOverviewSubcomponentModule
    extends AndroidInjector<RosterOverviewActivity> {

  /**
   * Factory for {@link RosterOverviewActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<RosterOverviewActivity> {

  }
}
