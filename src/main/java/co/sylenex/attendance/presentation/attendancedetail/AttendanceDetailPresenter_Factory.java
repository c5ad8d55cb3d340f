/*
 * Supplies AttendanceDetailPresenterContract instances for Dagger. Each get() reads
 * SchedulerTransformers, ClockInRepository and GeoRepository from their providers and hands them,
 * in that order, to the module's createPresenter. The constructor and static create() only keep
 * references, so no dependency is resolved before get(). Both get() and direct callers go through
 * proxyProvideDetailPresenter, which refuses a null result.
 */
package co.sylenex.attendance.presentation.attendancedetail;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.ClockInRepository;
import co.sylenex.attendance.network.api.GeoRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AttendanceDetailPresenter_Factory implements Factory<AttendanceDetailPresenterContract> {
  private final AttendanceDetailPresenterFactory module;

  private final Provider<SchedulerTransformers> repositoryProvider;

  private final Provider<ClockInRepository> useCaseProvider;

  private final Provider<GeoRepository> detailUseCaseProvider;

  public AttendanceDetailPresenter_Factory(AttendanceDetailPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<ClockInRepository> useCaseProvider,
      Provider<GeoRepository> detailUseCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.detailUseCaseProvider = detailUseCaseProvider;
  }

  @Override
  public AttendanceDetailPresenterContract get() {
    // A new set of provider reads happens per call; whether the three dependencies are shared
    // across calls depends on how each Provider is scoped, not on this class.
    return proxyProvideDetailPresenter(module, repositoryProvider.get(), useCaseProvider.get(), detailUseCaseProvider.get());
  }

  public static AttendanceDetailPresenter_Factory create(AttendanceDetailPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<ClockInRepository> useCaseProvider,
      Provider<GeoRepository> detailUseCaseProvider) {
    return new AttendanceDetailPresenter_Factory(module, repositoryProvider, useCaseProvider, detailUseCaseProvider);
  }

  public static AttendanceDetailPresenterContract proxyProvideDetailPresenter(
      AttendanceDetailPresenterFactory instance, SchedulerTransformers repository,
      ClockInRepository useCase, GeoRepository detailUseCase) {
    // A null from createPresenter becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.createPresenter(repository, useCase, detailUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
