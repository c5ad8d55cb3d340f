/*
 * Builds the work-schedule-detail presenter contract for Dagger from six dependencies. get() reads
 * each provider once per call, in field order: SchedulerTransformers, Moshi,
 * StaffAssignmentRepository, EmployeeRepository, CheckInRepository and ScheduleApi. It passes them
 * to the static provideWorkScheduleDetail, which forwards them in that order to
 * module.createPresenter. The constructor, create() and the provider fields all follow this order.
 * Each argument has a distinct type, so a swapped order fails to compile rather than mixing
 * dependencies.
 */
package co.sylenex.attendance.presentation.workscheduledetail;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.CheckInRepository;
import co.sylenex.attendance.network.api.EmployeeRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import co.sylenex.attendance.api.ScheduleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.squareup.moshi.Moshi;

public final class WorkScheduleDetailPresenterFactory2 implements Factory<WorkScheduleDetailPresenterContract> {
  private final WorkScheduleDetailPresenterFactory module;

  /**
   * Supplies the SchedulerTransformers, the first value passed to createPresenter.
   */
  private final Provider<SchedulerTransformers> repositoryProvider;

  /**
   * Supplies the Moshi instance; the field name does not match its type.
   */
  private final Provider<Moshi> gsonProvider;

  private final Provider<StaffAssignmentRepository> scheduleProvider;

  private final Provider<EmployeeRepository> detailProvider;

  private final Provider<CheckInRepository> preferencesProvider;

  /**
   * Supplies the ScheduleApi, the last value passed to createPresenter.
   */
  private final Provider<ScheduleApi> timeProvider;

  public WorkScheduleDetailPresenterFactory2(WorkScheduleDetailPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider, Provider<Moshi> gsonProvider,
      Provider<StaffAssignmentRepository> scheduleProvider,
      Provider<EmployeeRepository> detailProvider, Provider<CheckInRepository> preferencesProvider,
      Provider<ScheduleApi> timeProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.scheduleProvider = scheduleProvider;
    this.detailProvider = detailProvider;
    this.preferencesProvider = preferencesProvider;
    this.timeProvider = timeProvider;
  }

  public static WorkScheduleDetailPresenterFactory2 create(WorkScheduleDetailPresenterFactory module,
      Provider<SchedulerTransformers> repositoryProvider, Provider<Moshi> gsonProvider,
      Provider<StaffAssignmentRepository> scheduleProvider,
      Provider<EmployeeRepository> detailProvider, Provider<CheckInRepository> preferencesProvider,
      Provider<ScheduleApi> timeProvider) {
    return new WorkScheduleDetailPresenterFactory2(module, repositoryProvider, gsonProvider, scheduleProvider, detailProvider, preferencesProvider, timeProvider);
  }

  public static WorkScheduleDetailPresenterContract provideWorkScheduleDetail(
      WorkScheduleDetailPresenterFactory module, SchedulerTransformers schedulerTransformers,
      Moshi gson, StaffAssignmentRepository staffAssignmentRepository,
      EmployeeRepository action, CheckInRepository checkInRepository, ScheduleApi scheduleApi) {
    // The static form lets code that already holds the six dependencies build the presenter
    // without providers; a null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createPresenter(schedulerTransformers, gson, staffAssignmentRepository, action, checkInRepository, scheduleApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WorkScheduleDetailPresenterContract get() {
    // Each provider's get() runs on every call here, so any scoping or reuse of these dependencies
    // comes from the providers themselves, not from this factory.
    return provideWorkScheduleDetail(module, repositoryProvider.get(), gsonProvider.get(), scheduleProvider.get(), detailProvider.get(), preferencesProvider.get(), timeProvider.get());
  }
}
