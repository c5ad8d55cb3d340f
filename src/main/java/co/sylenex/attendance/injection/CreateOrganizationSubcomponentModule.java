package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.createorganization.CreateOrganizationActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is CreateOrganizationSubcomponent, {@link co.sylenex.attendance.presentation.createorganization.CreateOrganizationActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface CreateOrganizationSubcomponentModule
    extends AndroidInjector<CreateOrganizationActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.createorganization.CreateOrganizationActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<CreateOrganizationActivity> {

  }
}
