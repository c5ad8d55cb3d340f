package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.editprofile.EditProfileActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is EditProfileSubcomponent, {@link co.sylenex.attendance.presentation.editprofile.EditProfileActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface EditProfileSubcomponentModule
    extends AndroidInjector<EditProfileActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.editprofile.EditProfileActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<EditProfileActivity> {

  }
}
