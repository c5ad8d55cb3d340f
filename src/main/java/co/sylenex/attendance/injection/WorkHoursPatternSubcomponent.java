/*
 * Declares the AndroidInjector for WorkHoursPatternActivity, and its nested
 * AndroidInjector.Factory builds that injector from an activity instance.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.workhourspattern.WorkHoursPatternActivity;

import dagger.android.AndroidInjector;

public interface WorkHoursPatternSubcomponent extends AndroidInjector<WorkHoursPatternActivity> {

    interface WorkHoursPatternSubcomponentBuilder extends AndroidInjector.Factory<WorkHoursPatternActivity>{
    }

}
