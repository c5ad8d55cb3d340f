/*
 * Builds a CreateScheduleView by taking a Moshi instance, three repositories and
 * SchedulerTransformers from their providers and passing them to the module's providePresenter.
 * The static create method only wraps the constructor. Each get call asks every provider for a
 * value again and then goes through the static provide method, so whether those dependencies are
 * shared depends on how the providers are bound. A null result from the module is turned into an
 * exception rather than handed on.
 */
package co.sylenex.attendance.presentation.createschedule;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.CheckInRepository;
import co.sylenex.attendance.network.api.EmployeeRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The module and all five providers are fixed at construction, and nothing here caches the
 * presenter, so each get can yield a different view.
 */
public final class CreateSchedulePresenterFactory implements Factory<CreateScheduleView> {
  private final CreateScheduleModule module;
  private final Provider<Moshi> moshiProvider;
  private final Provider<StaffAssignmentRepository> dataProvider;
  private final Provider<EmployeeRepository> serviceProvider;
  private final Provider<CheckInRepository> helperProvider;
  private final Provider<SchedulerTransformers> mapperProvider;

  public CreateSchedulePresenterFactory(CreateScheduleModule module, Provider<Moshi> moshiProvider,
      Provider<StaffAssignmentRepository> dataProvider,
      Provider<EmployeeRepository> serviceProvider, Provider<CheckInRepository> helperProvider,
      Provider<SchedulerTransformers> mapperProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.dataProvider = dataProvider;
    this.serviceProvider = serviceProvider;
    this.helperProvider = helperProvider;
    this.mapperProvider = mapperProvider;
  }

  public static CreateSchedulePresenterFactory create(CreateScheduleModule module,
      Provider<Moshi> moshiProvider, Provider<StaffAssignmentRepository> dataProvider,
      Provider<EmployeeRepository> serviceProvider, Provider<CheckInRepository> helperProvider,
      Provider<SchedulerTransformers> mapperProvider) {
    return new CreateSchedulePresenterFactory(module, moshiProvider, dataProvider, serviceProvider, helperProvider, mapperProvider);
  }

  /**
   * Static so that code which already holds resolved dependencies can build the presenter without
   * a factory instance. The arguments reach providePresenter in the order they are received.
   */
  public static CreateScheduleView provideSchedulePresenter(CreateScheduleModule instance,
      Moshi moshi, StaffAssignmentRepository data,
      EmployeeRepository service, CheckInRepository helper,
      SchedulerTransformers mapper) {
    // checkNotNull throws a NullPointerException with this message when providePresenter returns
    // null, so callers never receive a null view.
    return Preconditions.checkNotNull(instance.providePresenter(moshi, data, service, helper, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreateScheduleView get() {
    // The providers are read in the order of the provide method's parameters. Their types all
    // differ, so a mismatched order would not compile.
    return provideSchedulePresenter(module, moshiProvider.get(), dataProvider.get(), serviceProvider.get(), helperProvider.get(), mapperProvider.get());
  }
}
