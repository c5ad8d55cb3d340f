/*
 * Builds the work-schedule presenter contract for Dagger through WorkSchedulePresenterModule.
 * get() asks the StaffAssignmentRepository provider and the SchedulerTransformers provider for
 * fresh values on each call. It passes them to the static provideWorkSchedule, which calls
 * module.providePresenter with the repository first. Nothing is stored between calls, so whether
 * each call yields a new presenter depends only on the module.
 */
package co.sylenex.attendance.presentation.workschedule;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSchedulePresenterFactory implements Factory<WorkScheduleContract> {
  private final WorkSchedulePresenterModule module;

  private final Provider<StaffAssignmentRepository> preferencesProvider;

  private final Provider<SchedulerTransformers> repositoryProvider;

  public WorkSchedulePresenterFactory(WorkSchedulePresenterModule module,
      Provider<StaffAssignmentRepository> preferencesProvider,
      Provider<SchedulerTransformers> repositoryProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static WorkSchedulePresenterFactory create(WorkSchedulePresenterModule module,
      Provider<StaffAssignmentRepository> preferencesProvider,
      Provider<SchedulerTransformers> repositoryProvider) {
    return new WorkSchedulePresenterFactory(module, preferencesProvider, repositoryProvider);
  }

  public static WorkScheduleContract provideWorkSchedule(WorkSchedulePresenterModule module,
      StaffAssignmentRepository assignmentRepository, SchedulerTransformers schedulerTransformers) {
    // A null presenter from providePresenter makes checkNotNull throw a NullPointerException with
    // this message instead of handing null to the injection site.
    return Preconditions.checkNotNull(module.providePresenter(assignmentRepository, schedulerTransformers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WorkScheduleContract get() {
    return provideWorkSchedule(module, preferencesProvider.get(), repositoryProvider.get());
  }
}
