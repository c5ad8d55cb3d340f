package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.requestreport.RequestReportActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is RequestReportSubcomponent, {@link co.sylenex.attendance.presentation.requestreport.RequestReportActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface RequestReportSubcomponentModule
    extends AndroidInjector<RequestReportActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.requestreport.RequestReportActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<RequestReportActivity> {

  }
}
