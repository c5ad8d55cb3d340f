/*
 * A single static setter places a presenter into a BaseProcessMvpActivity whose presenter, view
 * and PROCESS enum types must agree.
 */
package co.sylenex.attendance.base.presentation;

/**
 * Helper class that injects member to BaseProcessMvpActivity.
 */

public final class PresenterMembersInjector {

  public static <P extends ProcessPresenter<V, PROCESS>, V extends ProcessView<PROCESS>, PROCESS extends Enum<PROCESS>>
  void injectPresenter(BaseProcessMvpActivity<P, V, PROCESS> instance, P presenter) {
    instance.presenter = presenter;
  }
}
