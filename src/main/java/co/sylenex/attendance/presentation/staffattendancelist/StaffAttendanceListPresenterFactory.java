/*
 * Builds a StaffAttendanceListPresenter2 by passing SchedulerTransformers and a ClockInRepository
 * to StaffAttendanceListModule.provideStaffAttendanceListPresenter. Construction stores the module
 * and both providers. get() resolves each provider at call time and forwards the values through
 * the static method of the same name, which also serves callers that already hold the
 * dependencies.
 */
package co.sylenex.attendance.presentation.staffattendancelist;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.ClockInRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StaffAttendanceListPresenterFactory
    implements Factory<StaffAttendanceListPresenter2> {
  private final StaffAttendanceListModule module;

  /**
   * Holds the SchedulerTransformers provider, whose value goes first to the module method; the
   * ClockInRepository provider below supplies the second argument.
   */
  private final Provider<SchedulerTransformers> repositoryProvider;

  private final Provider<ClockInRepository> useCaseProvider;

  public StaffAttendanceListPresenterFactory(
      StaffAttendanceListModule module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<ClockInRepository> useCaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public StaffAttendanceListPresenter2 get() {
    return provideStaffAttendanceListPresenter(
        module, repositoryProvider.get(), useCaseProvider.get());
  }

  public static StaffAttendanceListPresenterFactory create(
      StaffAttendanceListModule module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<ClockInRepository> useCaseProvider) {
    return new StaffAttendanceListPresenterFactory(module, repositoryProvider, useCaseProvider);
  }

  public static StaffAttendanceListPresenter2 provideStaffAttendanceListPresenter(
      StaffAttendanceListModule instance,
      SchedulerTransformers repository,
      ClockInRepository useCase) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideStaffAttendanceListPresenter(repository, useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
