/*
 * Builds a StaffActivitiesPresenter by handing a ClockInRepository and SchedulerTransformers to
 * StaffActivitiesModule.providePresenter. The module and two providers are kept from construction.
 * get() fetches one value from each provider at call time and routes them through the static
 * provideStaffActivitiesPresenter, which can also be called directly with ready-made dependencies.
 */
package co.sylenex.attendance.presentation.staffactivities;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.ClockInRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StaffActivitiesPresenterFactory
    implements Factory<StaffActivitiesPresenter> {
  /**
   * Reused on every get(); only the providers are asked for values each time.
   */
  private final StaffActivitiesModule module;

  private final Provider<ClockInRepository> repositoryProvider;

  private final Provider<SchedulerTransformers> appRepositoryProvider;

  public StaffActivitiesPresenterFactory(
      StaffActivitiesModule module,
      Provider<ClockInRepository> repositoryProvider,
      Provider<SchedulerTransformers> appRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public StaffActivitiesPresenter get() {
    // Repository first, schedulers second, matching providePresenter's parameter order.
    return provideStaffActivitiesPresenter(
        module, repositoryProvider.get(), appRepositoryProvider.get());
  }

  public static StaffActivitiesPresenterFactory create(
      StaffActivitiesModule module,
      Provider<ClockInRepository> repositoryProvider,
      Provider<SchedulerTransformers> appRepositoryProvider) {
    return new StaffActivitiesPresenterFactory(module, repositoryProvider, appRepositoryProvider);
  }

  public static StaffActivitiesPresenter provideStaffActivitiesPresenter(
      StaffActivitiesModule instance,
      ClockInRepository repository,
      SchedulerTransformers appRepository) {
    // A null from providePresenter raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(repository, appRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
