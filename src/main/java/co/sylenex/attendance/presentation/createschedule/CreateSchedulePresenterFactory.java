package co.sylenex.attendance.presentation.createschedule;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.CheckInRepository;
import co.sylenex.attendance.network.api.EmployeeRepository;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;

import com.squareup.moshi.q;

import f.a.c;
import f.a.f_2;
import i.a.a;

/**
 * Each get() fetches all five dependencies again and calls the module's providePresenter anew.
 */
public final class CreateSchedulePresenterFactory implements c<CreateScheduleView> {
  private final CreateScheduleModule module;
  private final a<q> moshiProvider;
  private final a<StaffAssignmentRepository> dataProvider;
  private final a<EmployeeRepository> serviceProvider;
  private final a<CheckInRepository> helperProvider;
  private final a<SchedulerTransformers> mapperProvider;

  public CreateSchedulePresenterFactory(CreateScheduleModule module, a<q> moshiProvider,
      a<StaffAssignmentRepository> dataProvider,
      a<EmployeeRepository> serviceProvider, a<CheckInRepository> helperProvider,
      a<SchedulerTransformers> mapperProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.dataProvider = dataProvider;
    this.serviceProvider = serviceProvider;
    this.helperProvider = helperProvider;
    this.mapperProvider = mapperProvider;
  }

  public static CreateSchedulePresenterFactory create(CreateScheduleModule module,
      a<q> moshiProvider, a<StaffAssignmentRepository> dataProvider,
      a<EmployeeRepository> serviceProvider, a<CheckInRepository> helperProvider,
      a<SchedulerTransformers> mapperProvider) {
    return new CreateSchedulePresenterFactory(module, moshiProvider, dataProvider, serviceProvider, helperProvider, mapperProvider);
  }

  public static CreateScheduleView provideSchedulePresenter(CreateScheduleModule instance,
      q moshi, StaffAssignmentRepository data,
      EmployeeRepository service, CheckInRepository helper,
      SchedulerTransformers mapper) {
    // Arguments go by type in providePresenter's order: StaffAssignmentRepository,
    // EmployeeRepository, CheckInRepository, SchedulerTransformers; the names data, service,
    // helper and mapper are only labels.
    return f_2.c(instance.providePresenter(moshi, data, service, helper, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreateScheduleView get() {
    // Providers are read left to right; if one throws, the later ones are not fetched and no
    // presenter is built.
    return provideSchedulePresenter(module, moshiProvider.get(), dataProvider.get(), serviceProvider.get(), helperProvider.get(), mapperProvider.get());
  }
}
