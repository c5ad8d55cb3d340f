package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.createattendancerequest.CreateAttendanceRequestActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is CreateAttendanceRequestSubcomponent, {@link co.sylenex.attendance.presentation.createattendancerequest.CreateAttendanceRequestActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface CreateAttendanceRequestSubcomponentModule
    extends AndroidInjector<CreateAttendanceRequestActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.createattendancerequest.CreateAttendanceRequestActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<CreateAttendanceRequestActivity> {

  }
}
