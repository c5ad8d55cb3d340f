/*
 * Static setters that each write one dependency into a field of a given BaseDaggerActivity once it
 * exists. Nothing is stored here and the calls can run in any order. A second call on the same
 * field replaces the earlier value.
 */
package co.sylenex.attendance.base.presentation;

import co.sylenex.attendance.analytics.AnalyticsTracker;
import co.sylenex.attendance.capture.AttendanceView;
import dagger.android.DispatchingAndroidInjector;
import io.reactivex.Scheduler;

/**
 * Helper class that injects member to BaseDaggerActivity.
 */

public final class BaseFragmentMembersInjector {

  public static void injectViewModelFactory(BaseDaggerActivity instance,
      AnalyticsTracker analyticManager) {
    instance.analyticManager = analyticManager;
  }

  public static void injectChildInjector(BaseDaggerActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectRouter(BaseDaggerActivity instance, AttendanceView session) {
    instance.session = session;
  }

  public static void injectDisposables(BaseDaggerActivity instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }
}
