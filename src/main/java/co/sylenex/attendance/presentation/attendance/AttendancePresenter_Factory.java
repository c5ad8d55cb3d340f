/*
 * Builds AttendancePresenterContract instances for Dagger by taking a ClockInRepository and
 * SchedulerTransformers from their providers and passing them to the module's createPresenter. The
 * constructor and static create() only store the module and providers, so nothing is resolved
 * until get() runs. proxyProvidePresenter is the shared static path to the module and rejects a
 * null presenter.
 */
package co.sylenex.attendance.presentation.attendance;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.ClockInRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AttendancePresenter_Factory implements Factory<AttendancePresenterContract> {
  private final AttendancePresenterFactory module;

  private final Provider<ClockInRepository> useCaseProvider;

  private final Provider<SchedulerTransformers> repositoryProvider;

  public AttendancePresenter_Factory(AttendancePresenterFactory module,
      Provider<ClockInRepository> useCaseProvider,
      Provider<SchedulerTransformers> repositoryProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AttendancePresenterContract get() {
    // Both providers are read on every call, so whether values are reused depends on each
    // Provider's own scoping.
    return proxyProvidePresenter(module, useCaseProvider.get(), repositoryProvider.get());
  }

  public static AttendancePresenter_Factory create(AttendancePresenterFactory module,
      Provider<ClockInRepository> useCaseProvider,
      Provider<SchedulerTransformers> repositoryProvider) {
    return new AttendancePresenter_Factory(module, useCaseProvider, repositoryProvider);
  }

  public static AttendancePresenterContract proxyProvidePresenter(
      AttendancePresenterFactory instance, ClockInRepository useCase,
      SchedulerTransformers repository) {
    // checkNotNull throws NullPointerException with this message if createPresenter returns null,
    // so callers never receive null.
    return Preconditions.checkNotNull(instance.createPresenter(useCase, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
