package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.assignstaff.AssignStaffActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is AssignStaffSubcomponent, {@link co.sylenex.attendance.presentation.assignstaff.AssignStaffActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface AssignStaffSubcomponentModule
    extends AndroidInjector<AssignStaffActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.assignstaff.AssignStaffActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AssignStaffActivity> {

  }
}
