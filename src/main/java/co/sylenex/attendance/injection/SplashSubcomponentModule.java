package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.splash.SplashActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is SplashSubcomponent, {@link co.sylenex.attendance.presentation.splash.SplashActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface SplashSubcomponentModule
    extends AndroidInjector<SplashActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.splash.SplashActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<SplashActivity> {

  }
}
