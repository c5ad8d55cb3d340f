package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.selfiesetting.SelfieSettingActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is SelfieSettingSubcomponent, {@link co.sylenex.attendance.presentation.selfiesetting.SelfieSettingActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface SelfieSettingSubcomponentModule
    extends AndroidInjector<SelfieSettingActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.selfiesetting.SelfieSettingActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<SelfieSettingActivity> {

  }
}
