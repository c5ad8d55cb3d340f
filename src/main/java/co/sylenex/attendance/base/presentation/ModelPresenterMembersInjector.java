package co.sylenex.attendance.base.presentation;

/**
 * Helper class that injects member to BaseMvpFragment.
 */

public final class ModelPresenterMembersInjector {

  /**
   * Overwrites the fragment's presenter; P must match view type V.
   */
  public static <P extends MvpPresenter<V>, V extends MvpView> void injectPresenter(
      BaseMvpFragment<P, V> instance, P presenter) {
    instance.presenter = presenter;
  }
}
