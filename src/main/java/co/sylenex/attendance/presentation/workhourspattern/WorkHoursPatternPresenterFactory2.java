/*
 * Builds the work-hours-pattern presenter contract for Dagger through the
 * WorkHoursPatternPresenterFactory module. On each get(), the CheckInRepository and
 * SchedulerTransformers providers are read and passed to the static provideWorkHoursPattern. That
 * method calls module.create with the repository first and rejects a null result. No presenter is
 * cached here, so each get() calls the module again.
 */
package co.sylenex.attendance.presentation.workhourspattern;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.CheckInRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkHoursPatternPresenterFactory2 implements Factory<WorkHoursPatternPresenterContract> {
  private final WorkHoursPatternPresenterFactory module;

  private final Provider<CheckInRepository> preferencesProvider;

  private final Provider<SchedulerTransformers> repositoryProvider;

  public WorkHoursPatternPresenterFactory2(WorkHoursPatternPresenterFactory module,
      Provider<CheckInRepository> preferencesProvider,
      Provider<SchedulerTransformers> repositoryProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static WorkHoursPatternPresenterFactory2 create(WorkHoursPatternPresenterFactory module,
      Provider<CheckInRepository> preferencesProvider,
      Provider<SchedulerTransformers> repositoryProvider) {
    return new WorkHoursPatternPresenterFactory2(module, preferencesProvider, repositoryProvider);
  }

  public static WorkHoursPatternPresenterContract provideWorkHoursPattern(
      WorkHoursPatternPresenterFactory module, CheckInRepository checkInRepository,
      SchedulerTransformers schedulerTransformers) {
    // module.create takes the repository before the transformers, the reverse of the work-hours
    // factory; a null result fails with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.create(checkInRepository, schedulerTransformers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WorkHoursPatternPresenterContract get() {
    // Providers are read in the order provideWorkHoursPattern takes its arguments, and create()
    // and the constructor keep that same order.
    return provideWorkHoursPattern(module, preferencesProvider.get(), repositoryProvider.get());
  }
}
