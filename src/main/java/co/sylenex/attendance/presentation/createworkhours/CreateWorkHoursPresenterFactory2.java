/*
 * Produces a CreateWorkHoursContract by handing a CheckInRepository and SchedulerTransformers,
 * taken from their providers, to the create method of the held CreateWorkHoursPresenterFactory.
 * Each get pulls both providers again and goes through the static provide method, which throws
 * instead of returning null.
 */
package co.sylenex.attendance.presentation.createworkhours;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.CheckInRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreateWorkHoursPresenterFactory2 implements Factory<CreateWorkHoursContract> {
  /**
   * The object whose create(helper, mapper) builds each presenter. It is set once at construction
   * and shared by every get.
   */
  private final CreateWorkHoursPresenterFactory module;
  private final Provider<CheckInRepository> helperProvider;
  private final Provider<SchedulerTransformers> mapperProvider;

  public CreateWorkHoursPresenterFactory2(CreateWorkHoursPresenterFactory module,
      Provider<CheckInRepository> helperProvider, Provider<SchedulerTransformers> mapperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.mapperProvider = mapperProvider;
  }

  public static CreateWorkHoursPresenterFactory2 create(CreateWorkHoursPresenterFactory module,
      Provider<CheckInRepository> helperProvider, Provider<SchedulerTransformers> mapperProvider) {
    return new CreateWorkHoursPresenterFactory2(module, helperProvider, mapperProvider);
  }

  public static CreateWorkHoursContract provideWorkHoursPresenter(
      CreateWorkHoursPresenterFactory instance, CheckInRepository helper,
      SchedulerTransformers mapper) {
    // checkNotNull throws a NullPointerException with this message when create returns null.
    return Preconditions.checkNotNull(instance.create(helper, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreateWorkHoursContract get() {
    return provideWorkHoursPresenter(module, helperProvider.get(), mapperProvider.get());
  }
}
