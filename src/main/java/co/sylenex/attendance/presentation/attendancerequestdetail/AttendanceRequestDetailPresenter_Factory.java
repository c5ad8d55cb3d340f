/*
 * Connects Dagger's request for an AttendanceRequestDetailPresenterContract to
 * AttendanceRequestDetailModule.createPresenter, feeding it SchedulerTransformers and an
 * AttendanceRequestRepository taken from two providers. The constructor and static create() just
 * hold the module and providers, so the providers are first read inside get().
 * proxyProvidePresenter is the single path to the module and checks its result for null.
 */
package co.sylenex.attendance.presentation.attendancerequestdetail;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.AttendanceRequestRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() asks the module for a fresh AttendanceRequestDetailPresenterContract. Nothing here caches it.
 */
public final class AttendanceRequestDetailPresenter_Factory implements Factory<AttendanceRequestDetailPresenterContract> {
  /**
   * The same module instance serves every get(); only the provider values are fetched per call.
   */
  private final AttendanceRequestDetailModule module;

  private final Provider<SchedulerTransformers> repositoryProvider;

  private final Provider<AttendanceRequestRepository> requestUseCaseProvider;

  public AttendanceRequestDetailPresenter_Factory(AttendanceRequestDetailModule module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<AttendanceRequestRepository> requestUseCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.requestUseCaseProvider = requestUseCaseProvider;
  }

  @Override
  public AttendanceRequestDetailPresenterContract get() {
    // Providers are read in the order createPresenter expects: schedulers first, then the request
    // repository.
    return proxyProvidePresenter(module, repositoryProvider.get(), requestUseCaseProvider.get());
  }

  public static AttendanceRequestDetailPresenter_Factory create(
      AttendanceRequestDetailModule module, Provider<SchedulerTransformers> repositoryProvider,
      Provider<AttendanceRequestRepository> requestUseCaseProvider) {
    return new AttendanceRequestDetailPresenter_Factory(module, repositoryProvider, requestUseCaseProvider);
  }

  public static AttendanceRequestDetailPresenterContract proxyProvidePresenter(
      AttendanceRequestDetailModule instance, SchedulerTransformers repository,
      AttendanceRequestRepository requestUseCase) {
    // A null returned by createPresenter raises NullPointerException with this message instead of
    // being passed on.
    return Preconditions.checkNotNull(instance.createPresenter(repository, requestUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
