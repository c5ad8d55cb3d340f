/*
 * Declares the injector for FeedbackFragment, with a nested Builder that creates one for a given
 * fragment.
 */
package co.sylenex.attendance.presentation.schedule;

import co.sylenex.attendance.presentation.feedback.FeedbackFragment;

import dagger.android.AndroidInjector;

public interface FeedbackSubcomponent extends AndroidInjector<FeedbackFragment> {

    interface Builder extends AndroidInjector.Factory<FeedbackFragment> {

    }
}
