/*
 * Creates AttendanceRequestListPresenterContract instances for Dagger by reading
 * SchedulerTransformers and an AttendanceRequestRepository from their providers and passing them
 * to the module's providePresenter. The constructor and static create() only store references; the
 * providers are not touched until get(). Each get() goes through proxyProvideListPresenter, which
 * also serves callers that already hold both dependencies.
 */
package co.sylenex.attendance.presentation.attendancerequestlist;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.AttendanceRequestRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AttendanceRequestListPresenter_Factory implements Factory<AttendanceRequestListPresenterContract> {
  private final AttendanceRequestListPresenterProvider module;

  private final Provider<SchedulerTransformers> repositoryProvider;

  private final Provider<AttendanceRequestRepository> requestUseCaseProvider;

  public AttendanceRequestListPresenter_Factory(
      AttendanceRequestListPresenterProvider module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<AttendanceRequestRepository> requestUseCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.requestUseCaseProvider = requestUseCaseProvider;
  }

  @Override
  public AttendanceRequestListPresenterContract get() {
    // Both providers are read on every call, so any reuse of their values depends on the
    // providers' own scoping.
    return proxyProvideListPresenter(module, repositoryProvider.get(), requestUseCaseProvider.get());
  }

  public static AttendanceRequestListPresenter_Factory create(
      AttendanceRequestListPresenterProvider module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<AttendanceRequestRepository> requestUseCaseProvider) {
    return new AttendanceRequestListPresenter_Factory(module, repositoryProvider, requestUseCaseProvider);
  }

  public static AttendanceRequestListPresenterContract proxyProvideListPresenter(
      AttendanceRequestListPresenterProvider instance, SchedulerTransformers repository,
      AttendanceRequestRepository requestUseCase) {
    // The module's providePresenter is called here; a null result throws NullPointerException
    // carrying this message rather than being returned.
    return Preconditions.checkNotNull(instance.providePresenter(repository, requestUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
