package co.sylenex.attendance.presentation.createscheduleplan;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.CheckInRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;

import com.squareup.moshi.q;

import f.a.c;
import f.a.f_2;
import i.a.a;

/**
 * Each get() fetches the four dependencies again and asks the module for a presenter.
 */
public final class CreateSchedulePlanPresenterFactory implements c<CreateSchedulePlanPresenter> {
  private final CreateSchedulePlanModule module;
  private final a<q> moshiProvider;
  private final a<CheckInRepository> helperProvider;
  private final a<StaffAssignmentRepository> dataProvider;
  private final a<SchedulerTransformers> mapperProvider;

  public CreateSchedulePlanPresenterFactory(CreateSchedulePlanModule module, a<q> moshiProvider,
      a<CheckInRepository> helperProvider, a<StaffAssignmentRepository> dataProvider,
      a<SchedulerTransformers> mapperProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.helperProvider = helperProvider;
    this.dataProvider = dataProvider;
    this.mapperProvider = mapperProvider;
  }

  public static CreateSchedulePlanPresenterFactory create(CreateSchedulePlanModule module,
      a<q> moshiProvider, a<CheckInRepository> helperProvider,
      a<StaffAssignmentRepository> dataProvider, a<SchedulerTransformers> mapperProvider) {
    return new CreateSchedulePlanPresenterFactory(module, moshiProvider, helperProvider, dataProvider, mapperProvider);
  }

  public static CreateSchedulePlanPresenter provideSchedulePlanPresenter(
      CreateSchedulePlanModule instance, q moshi, CheckInRepository helper,
      StaffAssignmentRepository data, SchedulerTransformers mapper) {
    // The order differs from CreateSchedulePresenterFactory: CheckInRepository comes before
    // StaffAssignmentRepository here, matching this module's providePresenter.
    return f_2.c(instance.providePresenter(moshi, helper, data, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreateSchedulePlanPresenter get() {
    // Providers are read left to right, with one fresh get() each time this is called.
    return provideSchedulePlanPresenter(module, moshiProvider.get(), helperProvider.get(), dataProvider.get(), mapperProvider.get());
  }
}
