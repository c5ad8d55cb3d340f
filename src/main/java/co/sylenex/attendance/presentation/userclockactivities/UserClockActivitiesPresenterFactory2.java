/*
 * Produces a UserClockActivitiesContract by calling create on a
 * UserClockActivitiesPresenterFactory instance with a StaffRepository, a ClockInRepository and
 * SchedulerTransformers. The constructor and the static create keep only that instance and three
 * providers. get() resolves the providers in argument order and passes the values through the
 * static provideUserClockActivitiesPresenter.
 */
package co.sylenex.attendance.presentation.userclockactivities;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.ClockInRepository;
import co.sylenex.attendance.network.api.StaffRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserClockActivitiesPresenterFactory2
    implements Factory<UserClockActivitiesContract> {
  /**
   * The object whose instance method create builds the presenter; it is distinct from this class's
   * static create, which only builds the factory.
   */
  private final UserClockActivitiesPresenterFactory module;

  /**
   * Supplies the StaffRepository, which is the first argument to create; the ClockInRepository and
   * SchedulerTransformers providers follow in that order.
   */
  private final Provider<StaffRepository> clockRepositoryProvider;

  private final Provider<ClockInRepository> appRepositoryProvider;

  private final Provider<SchedulerTransformers> useCaseProvider;

  public UserClockActivitiesPresenterFactory2(
      UserClockActivitiesPresenterFactory module,
      Provider<StaffRepository> clockRepositoryProvider,
      Provider<ClockInRepository> appRepositoryProvider,
      Provider<SchedulerTransformers> useCaseProvider) {
    this.module = module;
    this.clockRepositoryProvider = clockRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public UserClockActivitiesContract get() {
    return provideUserClockActivitiesPresenter(
        module,
        clockRepositoryProvider.get(),
        appRepositoryProvider.get(),
        useCaseProvider.get());
  }

  public static UserClockActivitiesPresenterFactory2 create(
      UserClockActivitiesPresenterFactory module,
      Provider<StaffRepository> clockRepositoryProvider,
      Provider<ClockInRepository> appRepositoryProvider,
      Provider<SchedulerTransformers> useCaseProvider) {
    return new UserClockActivitiesPresenterFactory2(
        module, clockRepositoryProvider, appRepositoryProvider, useCaseProvider);
  }

  public static UserClockActivitiesContract provideUserClockActivitiesPresenter(
      UserClockActivitiesPresenterFactory instance,
      StaffRepository clockRepository,
      ClockInRepository appRepository,
      SchedulerTransformers useCase) {
    // A null from create ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.create(clockRepository, appRepository, useCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
