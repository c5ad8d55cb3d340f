/*
 * Static setters that write the analytics, presenter, session and scheduler dependencies into a
 * BaseMvpBottomSheetDialog. Each call touches one field, keeps nothing here and may run in any
 * order.
 */
package co.sylenex.attendance.base.presentation;

import co.sylenex.attendance.analytics.AnalyticsTracker;
import co.sylenex.attendance.capture.AttendanceView;
import io.reactivex.Scheduler;

/**
 * Helper class that injects member to BaseMvpBottomSheetDialog.
 */

public final class PagedPresenterMembersInjector {

  public static <P extends MvpPresenter<V>, V extends MvpView> void injectViewModelFactory(
      BaseMvpBottomSheetDialog<P, V> instance, AnalyticsTracker analyticManager) {
    instance.analyticManager = analyticManager;
  }

  /**
   * The shared type parameters make the presenter's P match the dialog's P, so a mismatched
   * presenter does not compile.
   */
  public static <P extends MvpPresenter<V>, V extends MvpView> void injectPresenter(
      BaseMvpBottomSheetDialog<P, V> instance, P presenter) {
    instance.presenter = presenter;
  }

  public static <P extends MvpPresenter<V>, V extends MvpView> void injectRouter(
      BaseMvpBottomSheetDialog<P, V> instance, AttendanceView session) {
    instance.session = session;
  }

  public static <P extends MvpPresenter<V>, V extends MvpView> void injectDisposables(
      BaseMvpBottomSheetDialog<P, V> instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }
}
