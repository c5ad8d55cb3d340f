package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.listorganization.OrganizationListActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is OrganizationListSubcomponent, {@link co.sylenex.attendance.presentation.listorganization.OrganizationListActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface OrganizationListSubcomponentModule
    extends AndroidInjector<OrganizationListActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.listorganization.OrganizationListActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<OrganizationListActivity> {

  }
}
