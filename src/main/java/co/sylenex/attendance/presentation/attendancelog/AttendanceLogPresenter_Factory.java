/*
 * Produces AttendanceLogPresenter2 instances for Dagger by taking an AttendanceMonthRepository, a
 * ClockInRepository and SchedulerTransformers from their providers and passing them to the
 * module's createPresenter. The constructor and static create() only store the module and the
 * three providers. Each get() reads all three providers again and asks the module for a presenter,
 * with no caching here.
 */
package co.sylenex.attendance.presentation.attendancelog;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.AttendanceMonthRepository;
import co.sylenex.attendance.network.api.ClockInRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AttendanceLogPresenter_Factory implements Factory<AttendanceLogPresenter2> {
  private final AttendanceLogPresenterProvider module;

  private final Provider<AttendanceMonthRepository> logUseCaseProvider;

  private final Provider<ClockInRepository> useCaseProvider;

  private final Provider<SchedulerTransformers> repositoryProvider;

  public AttendanceLogPresenter_Factory(AttendanceLogPresenterProvider module,
      Provider<AttendanceMonthRepository> logUseCaseProvider,
      Provider<ClockInRepository> useCaseProvider,
      Provider<SchedulerTransformers> repositoryProvider) {
    this.module = module;
    this.logUseCaseProvider = logUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AttendanceLogPresenter2 get() {
    // Arguments follow proxyProvideLogPresenter's order: month data, clock-in data, then
    // schedulers; all three types differ, so a swapped order fails to compile.
    return proxyProvideLogPresenter(module, logUseCaseProvider.get(), useCaseProvider.get(), repositoryProvider.get());
  }

  public static AttendanceLogPresenter_Factory create(AttendanceLogPresenterProvider module,
      Provider<AttendanceMonthRepository> logUseCaseProvider,
      Provider<ClockInRepository> useCaseProvider,
      Provider<SchedulerTransformers> repositoryProvider) {
    return new AttendanceLogPresenter_Factory(module, logUseCaseProvider, useCaseProvider, repositoryProvider);
  }

  public static AttendanceLogPresenter2 proxyProvideLogPresenter(
      AttendanceLogPresenterProvider instance, AttendanceMonthRepository logUseCase,
      ClockInRepository useCase, SchedulerTransformers repository) {
    // Throws NullPointerException with this message when the module returns null, so a null
    // presenter never reaches the injection site.
    return Preconditions.checkNotNull(instance.createPresenter(logUseCase, useCase, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
