package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.userclockactivities.UserClockActivitiesActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is UserClockActivitiesSubcomponent, {@link co.sylenex.attendance.presentation.userclockactivities.UserClockActivitiesActivity} will inject
 * its dependencies using this subcomponent.
 */
@Subcomponent
public interface UserClockActivitiesSubcomponentModule extends AndroidInjector<UserClockActivitiesActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.userclockactivities.UserClockActivitiesActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<UserClockActivitiesActivity> {
  }
}
