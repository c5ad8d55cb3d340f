package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.capture.NpsSurveyManager;
import co.sylenex.attendance.tour.ActivityTracker;
import co.sylenex.attendance.tour.AdminTourStarter;

/**
 * Static setters that put already-built dependencies into MainActivity fields. Each stores the
 * value it gets, null included, and replaces any earlier value.
 */
public final class MainActivityMembersInjector {

    /**
    * Injects the admin tour manager
    *
    * @param instance  MainActivity
    * @param fragmentInjector ActivityTracker
    */
    public static void injectFragmentInjector(MainActivity instance, ActivityTracker fragmentInjector) {
        instance.adminTourManager = fragmentInjector;
    }

    /**
    * Injects the NPS survey manager
    *
    * @param instance  MainActivity
    * @param viewModelFactory NpsSurveyManager
    */
    public static void injectViewModelFactory(MainActivity instance, NpsSurveyManager viewModelFactory) {
        instance.npsManager = viewModelFactory;
    }

    /**
    * Injects the staff tour manager
    *
    * @param instance  MainActivity
    * @param navigator AdminTourStarter
    */
    public static void injectNavigator(MainActivity instance, AdminTourStarter navigator) {
        instance.staffTourManager = navigator;
    }
}
