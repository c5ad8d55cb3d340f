/*
 * Declares a Dagger Android injector for NpsDialogFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory.
 */
package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.presentation.nps.NpsDialogFragment;
import dagger.android.AndroidInjector;

public interface NpsSubcomponent extends AndroidInjector<NpsDialogFragment> {

  interface Builder extends AndroidInjector.Factory<NpsDialogFragment> {
  }
}
