package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.pinactivity.PinActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is PinSubcomponent, {@link co.sylenex.attendance.presentation.pinactivity.PinActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface PinSubcomponentModule
    extends AndroidInjector<PinActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.pinactivity.PinActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<PinActivity> {

  }
}
