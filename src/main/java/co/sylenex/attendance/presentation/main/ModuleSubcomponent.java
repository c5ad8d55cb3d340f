/*
 * Declares a Dagger Android injector for OthersFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.configuration.ui.OthersFragment;
import dagger.android.AndroidInjector;

public interface ModuleSubcomponent extends AndroidInjector<OthersFragment> {

  interface Builder extends AndroidInjector.Factory<OthersFragment> {
  }
}
