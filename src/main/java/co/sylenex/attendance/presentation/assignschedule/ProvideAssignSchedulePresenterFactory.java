/*
 * Supplies an AssignScheduleContract presenter. get() pulls a StaffAssignmentRepository, a
 * StaffRepository and SchedulerTransformers from their providers and sends them through
 * provideAssignSchedulePresenter to the AssignSchedulePresenterFactory's create method. That
 * static method rejects a null presenter with a NullPointerException carrying the given message,
 * so consumers never receive null. The static create and provideAssignSchedulePresenter let
 * callers build either this factory or a presenter without an instance. Every get() call reads the
 * providers again.
 */
package co.sylenex.attendance.presentation.assignschedule;

import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import co.sylenex.attendance.network.api.StaffRepository;
import co.sylenex.attendance.di.factory.SchedulerTransformers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAssignSchedulePresenterFactory implements Factory<AssignScheduleContract> {
  private final AssignSchedulePresenterFactory module;

  private final Provider<StaffAssignmentRepository> useCaseProvider;

  private final Provider<StaffRepository> repositoryProvider;

  private final Provider<SchedulerTransformers> schedulerProvider;

  public ProvideAssignSchedulePresenterFactory(AssignSchedulePresenterFactory module,
      Provider<StaffAssignmentRepository> useCaseProvider, Provider<StaffRepository> repositoryProvider,
      Provider<SchedulerTransformers> schedulerProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ProvideAssignSchedulePresenterFactory create(AssignSchedulePresenterFactory module,
      Provider<StaffAssignmentRepository> useCaseProvider, Provider<StaffRepository> repositoryProvider,
      Provider<SchedulerTransformers> schedulerProvider) {
    return new ProvideAssignSchedulePresenterFactory(module, useCaseProvider, repositoryProvider, schedulerProvider);
  }

  public static AssignScheduleContract provideAssignSchedulePresenter(
      AssignSchedulePresenterFactory instance, StaffAssignmentRepository useCase,
      StaffRepository repository, SchedulerTransformers schedulerProvider) {
    // create receives the StaffAssignmentRepository, then the StaffRepository, then the scheduler
    // transformers. Whether each get() yields a new presenter depends on what create does.
    AssignScheduleContract presenter = instance.create(useCase, repository, schedulerProvider);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public AssignScheduleContract get() {
    return provideAssignSchedulePresenter(module, useCaseProvider.get(), repositoryProvider.get(), schedulerProvider.get());
  }
}
