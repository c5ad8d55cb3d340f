/*
 * Static setters that each write one dependency into a field of a given BaseDaggerFragment, so
 * that a dependency graph can fill the fragment after it is built. They keep no state and need no
 * call order, and each call overwrites only its own field.
 */
package co.sylenex.attendance.base.presentation;

import co.sylenex.attendance.analytics.AnalyticsTracker;
import co.sylenex.attendance.capture.AttendanceView;
import dagger.android.DispatchingAndroidInjector;
import io.reactivex.Scheduler;

/**
 * Helper class that injects member to BaseDaggerFragment.
 */

public final class BaseActivityMembersInjector {

  public static void injectViewModelFactory(BaseDaggerFragment instance,
      AnalyticsTracker analyticManager) {
    instance.analyticManager = analyticManager;
  }

  public static void injectFragmentInjector(BaseDaggerFragment instance,
      DispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectRouter(BaseDaggerFragment instance, AttendanceView session) {
    instance.session = session;
  }

  public static void injectDisposables(BaseDaggerFragment instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }
}
