/*
 * Declares the AndroidInjector for WalkthroughActivity, plus a nested factory that creates it from
 * an activity instance.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.walkthrough.WalkthroughActivity;

import dagger.android.AndroidInjector;

public interface WalkthroughSubcomponent extends AndroidInjector<WalkthroughActivity> {

  interface WalkthroughSubcomponentBuilder
      extends AndroidInjector.Factory<WalkthroughActivity> {
  }
}
