package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.createworkhours.CreateWorkHoursActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is CreateWorkHoursSubcomponent, {@link co.sylenex.attendance.presentation.createworkhours.CreateWorkHoursActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface CreateWorkHoursSubcomponentModule
    extends AndroidInjector<CreateWorkHoursActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.createworkhours.CreateWorkHoursActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<CreateWorkHoursActivity> {

  }
}
