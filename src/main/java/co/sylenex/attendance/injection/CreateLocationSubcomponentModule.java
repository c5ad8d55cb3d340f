package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.createlocation.CreateLocationActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is CreateLocationSubcomponent, {@link co.sylenex.attendance.presentation.createlocation.CreateLocationActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface CreateLocationSubcomponentModule
    extends AndroidInjector<CreateLocationActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.createlocation.CreateLocationActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<CreateLocationActivity> {

  }
}
