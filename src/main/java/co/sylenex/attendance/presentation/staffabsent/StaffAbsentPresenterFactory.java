/*
 * Supplies a StaffAbsentPresenterContract built from a SessionStore, an AbsentDashboardApi and
 * SchedulerTransformers. The module and three providers are stored at construction, through either
 * the constructor or the static create. Values are drawn from the providers only when get() runs,
 * then passed through the static provideStaffAbsentPresenter to the module.
 */
package co.sylenex.attendance.presentation.staffabsent;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.api.AbsentDashboardApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Calls StaffAbsentModule.createPresenter once for every get() and keeps nothing between calls.
 */
public final class StaffAbsentPresenterFactory implements Factory<StaffAbsentPresenterContract> {
  private final StaffAbsentModule module;

  /**
   * Provides the SessionStore that becomes createPresenter's first argument.
   */
  private final Provider<SessionStore> repositoryProvider;

  private final Provider<AbsentDashboardApi> useCaseProvider;

  private final Provider<SchedulerTransformers> appRepositoryProvider;

  public StaffAbsentPresenterFactory(
      StaffAbsentModule module,
      Provider<SessionStore> repositoryProvider,
      Provider<AbsentDashboardApi> useCaseProvider,
      Provider<SchedulerTransformers> appRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public StaffAbsentPresenterContract get() {
    // The argument order must match createPresenter: session store, then the dashboard api, then
    // the scheduler transformers.
    return provideStaffAbsentPresenter(
        module, repositoryProvider.get(), useCaseProvider.get(), appRepositoryProvider.get());
  }

  /**
   * Same as the constructor; it gives callers a static entry point that takes the module and
   * providers unchanged.
   */
  public static StaffAbsentPresenterFactory create(
      StaffAbsentModule module,
      Provider<SessionStore> repositoryProvider,
      Provider<AbsentDashboardApi> useCaseProvider,
      Provider<SchedulerTransformers> appRepositoryProvider) {
    return new StaffAbsentPresenterFactory(
        module, repositoryProvider, useCaseProvider, appRepositoryProvider);
  }

  public static StaffAbsentPresenterContract provideStaffAbsentPresenter(
      StaffAbsentModule instance,
      SessionStore repository,
      AbsentDashboardApi useCase,
      SchedulerTransformers appRepository) {
    // If createPresenter returns null, checkNotNull throws a NullPointerException with this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(
        instance.createPresenter(repository, useCase, appRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
