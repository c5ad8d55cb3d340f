/*
 * Declares a Dagger Android injector for FeedbackFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory.
 */
package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.presentation.feedback.FeedbackFragment;
import dagger.android.AndroidInjector;

public interface FeedbackSubcomponent extends AndroidInjector<FeedbackFragment> {

  interface Builder extends AndroidInjector.Factory<FeedbackFragment> {
  }
}
