/*
 * Declares the AndroidInjector for FilterActivity, with a nested AndroidInjector.Factory that
 * creates one per activity instance.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.filter.FilterActivity;

import dagger.android.AndroidInjector;

public interface FilterSubcomponent extends AndroidInjector<FilterActivity> {

    interface FilterSubcomponentBuilder extends AndroidInjector.Factory<FilterActivity>{
    }

}
