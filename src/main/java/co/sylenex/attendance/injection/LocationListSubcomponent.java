/*
 * Declares the AndroidInjector for LocationListActivity, plus the nested AndroidInjector.Factory
 * used to create it from an activity instance.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.listlocation.LocationListActivity;

import dagger.android.AndroidInjector;

public interface LocationListSubcomponent
    extends AndroidInjector<LocationListActivity> {

  interface LocationListSubcomponentBuilder
      extends AndroidInjector.Factory<LocationListActivity> {
  }
}
