/*
 * Declares the AndroidInjector for StaffSelectionActivity and its nested AndroidInjector.Factory,
 * which creates the injector from an activity instance.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.staffselection.StaffSelectionActivity;

import dagger.android.AndroidInjector;

public interface StaffSelectionSubcomponent extends AndroidInjector<StaffSelectionActivity> {

    interface StaffSelectionSubcomponentBuilder extends AndroidInjector.Factory<StaffSelectionActivity>{
    }

}
