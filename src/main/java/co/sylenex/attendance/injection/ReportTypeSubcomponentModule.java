package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.reporttype.ReportTypeActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is ReportTypeSubcomponent, {@link co.sylenex.attendance.presentation.reporttype.ReportTypeActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface ReportTypeSubcomponentModule
    extends AndroidInjector<ReportTypeActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.reporttype.ReportTypeActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<ReportTypeActivity> {

  }
}
