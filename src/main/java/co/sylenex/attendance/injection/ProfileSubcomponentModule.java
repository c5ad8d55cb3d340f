package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.profile.ProfileActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is ProfileSubcomponent, {@link co.sylenex.attendance.presentation.profile.ProfileActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface ProfileSubcomponentModule
    extends AndroidInjector<ProfileActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.profile.ProfileActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<ProfileActivity> {

  }
}
