package co.sylenex.attendance.presentation.nps;

import co.sylenex.attendance.capture.NpsSurveyManager;

/**
 * Puts the NpsSurveyManager into the fragment's npsManager field and stores null unchanged.
 */
public final class NpsActivityMembersInjector {

    /**
    * Injects the NPS survey manager
    *
    * @param instance  NpsDialogFragment
    * @param analyticsTracker  NpsSurveyManager
    */
    public static void injectAnalyticsTracker(NpsDialogFragment instance,
            NpsSurveyManager analyticsTracker) {
        instance.npsManager = analyticsTracker;
    }
}
