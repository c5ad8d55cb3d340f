/*
 * Declares the injector for WorkHoursFragment; its nested Builder creates an injector bound to one
 * fragment instance.
 */
package co.sylenex.attendance.presentation.schedule;

import co.sylenex.attendance.presentation.workhours.WorkHoursFragment;

import dagger.android.AndroidInjector;

public interface WorkHoursSubcomponent extends AndroidInjector<WorkHoursFragment>{


    interface Builder extends AndroidInjector.Factory<WorkHoursFragment>{

    }

}
