package co.sylenex.attendance.base.presentation;

/**
 * Helper class that injects member to BaseMvpActivity.
 */

public final class ViewPresenterMembersInjector {

  /**
   * P must be a presenter for view type V; overwrites the activity's presenter.
   */
  public static <P extends MvpPresenter<V>, V extends MvpView> void injectPresenter(
      BaseMvpActivity<P, V> instance, P presenter) {
    instance.presenter = presenter;
  }
}
