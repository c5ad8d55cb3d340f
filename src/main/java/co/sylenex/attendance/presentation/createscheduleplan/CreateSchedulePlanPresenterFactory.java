/*
 * Supplies a CreateSchedulePlanPresenter2 by fetching Moshi, a CheckInRepository, a
 * StaffAssignmentRepository and SchedulerTransformers from their providers and passing them to the
 * module's createPresenter. The static create method only wraps the constructor. Every get call
 * reads each provider again and then goes through the static provide method, which throws a
 * NullPointerException instead of returning a null presenter.
 */
package co.sylenex.attendance.presentation.createscheduleplan;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.CheckInRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * No presenter is cached, so each get call makes the module build a new one.
 */
public final class CreateSchedulePlanPresenterFactory implements Factory<CreateSchedulePlanPresenter2> {
  private final CreateSchedulePlanModule module;
  private final Provider<Moshi> moshiProvider;
  private final Provider<CheckInRepository> helperProvider;
  private final Provider<StaffAssignmentRepository> dataProvider;
  private final Provider<SchedulerTransformers> mapperProvider;

  public CreateSchedulePlanPresenterFactory(CreateSchedulePlanModule module, Provider<Moshi> moshiProvider,
      Provider<CheckInRepository> helperProvider, Provider<StaffAssignmentRepository> dataProvider,
      Provider<SchedulerTransformers> mapperProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.helperProvider = helperProvider;
    this.dataProvider = dataProvider;
    this.mapperProvider = mapperProvider;
  }

  public static CreateSchedulePlanPresenterFactory create(CreateSchedulePlanModule module,
      Provider<Moshi> moshiProvider, Provider<CheckInRepository> helperProvider,
      Provider<StaffAssignmentRepository> dataProvider, Provider<SchedulerTransformers> mapperProvider) {
    return new CreateSchedulePlanPresenterFactory(module, moshiProvider, helperProvider, dataProvider, mapperProvider);
  }

  /**
   * Static so it can be called directly with resolved dependencies. It adds nothing beyond the
   * null check on the module's result.
   */
  public static CreateSchedulePlanPresenter2 provideSchedulePlanPresenter(
      CreateSchedulePlanModule instance, Moshi moshi, CheckInRepository helper,
      StaffAssignmentRepository data, SchedulerTransformers mapper) {
    // The order differs from CreateSchedulePresenterFactory: CheckInRepository comes before
    // StaffAssignmentRepository here, matching this module's createPresenter.
    return Preconditions.checkNotNull(instance.createPresenter(moshi, helper, data, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreateSchedulePlanPresenter2 get() {
    // The helper provider is read before the data provider, matching the provide method's
    // parameter list. The two repository types differ, so swapping them would fail to compile
    // rather than misroute.
    return provideSchedulePlanPresenter(module, moshiProvider.get(), helperProvider.get(), dataProvider.get(), mapperProvider.get());
  }
}
