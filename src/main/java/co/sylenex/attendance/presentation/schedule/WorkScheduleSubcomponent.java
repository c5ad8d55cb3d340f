/*
 * Declares the injector for WorkScheduleFragment, plus a nested Builder that creates one bound to
 * a given fragment instance.
 */
package co.sylenex.attendance.presentation.schedule;

import co.sylenex.attendance.presentation.workschedule.WorkScheduleFragment;

import dagger.android.AndroidInjector;

public interface WorkScheduleSubcomponent extends AndroidInjector<WorkScheduleFragment>{


    interface Builder extends AndroidInjector.Factory<WorkScheduleFragment>{

    }


}
