/*
 * Builds the work-hours presenter contract for Dagger through the WorkHoursPresenterFactory
 * module. get() asks each provider for a SchedulerTransformers and a CheckInRepository and passes
 * both to the static provideWorkHours, which calls module.createPresenter. This class keeps no
 * instance, so every get() runs the module method again.
 */
package co.sylenex.attendance.presentation.workhours;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.CheckInRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkHoursPresenterFactory2 implements Factory<WorkHoursContract> {
  private final WorkHoursPresenterFactory module;

  private final Provider<SchedulerTransformers> repositoryProvider;

  private final Provider<CheckInRepository> preferencesProvider;

  public WorkHoursPresenterFactory2(WorkHoursPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<CheckInRepository> preferencesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static WorkHoursPresenterFactory2 create(WorkHoursPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<CheckInRepository> preferencesProvider) {
    return new WorkHoursPresenterFactory2(module, repositoryProvider, preferencesProvider);
  }

  public static WorkHoursContract provideWorkHours(WorkHoursPresenterFactory module,
      SchedulerTransformers schedulerTransformers, CheckInRepository checkInRepository) {
    // checkNotNull throws a NullPointerException with this message when createPresenter returns
    // null, so a caller of get() never receives null.
    return Preconditions.checkNotNull(module.createPresenter(schedulerTransformers, checkInRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WorkHoursContract get() {
    return provideWorkHours(module, repositoryProvider.get(), preferencesProvider.get());
  }
}
