/*
 * Sets a ReportTypeActivity's adminTourManager field directly to the given ActivityTracker,
 * without a null check.
 */
package co.sylenex.attendance.presentation.reporttype;

import co.sylenex.attendance.tour.ActivityTracker;

public final class ReportTypeActivity_MembersInjector {

    public static void injectPresenter(ReportTypeActivity instance, ActivityTracker presenter) {
        instance.adminTourManager = presenter;
    }
}
