/*
 * Static setters that fill the analytics, presenter, session and scheduler fields of a
 * BaseMvpDialogFragment from outside the class. They hold no state and need no call order, and
 * each one replaces only its own field.
 */
package co.sylenex.attendance.base.presentation;

import co.sylenex.attendance.analytics.AnalyticsTracker;
import co.sylenex.attendance.capture.AttendanceView;
import io.reactivex.Scheduler;

/**
 * Helper class that injects member to BaseMvpDialogFragment.
 */

public final class ListPresenterMembersInjector {

  public static <P extends MvpPresenter<V>, V extends MvpView> void injectViewModelFactory(
      BaseMvpDialogFragment<P, V> instance, AnalyticsTracker analyticManager) {
    instance.analyticManager = analyticManager;
  }

  /**
   * P is bound to the fragment's own presenter type, so a presenter for another view type is
   * rejected at compile time.
   */
  public static <P extends MvpPresenter<V>, V extends MvpView> void injectPresenter(
      BaseMvpDialogFragment<P, V> instance, P presenter) {
    instance.presenter = presenter;
  }

  public static <P extends MvpPresenter<V>, V extends MvpView> void injectRouter(
      BaseMvpDialogFragment<P, V> instance, AttendanceView session) {
    instance.session = session;
  }

  public static <P extends MvpPresenter<V>, V extends MvpView> void injectDisposables(
      BaseMvpDialogFragment<P, V> instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }
}
