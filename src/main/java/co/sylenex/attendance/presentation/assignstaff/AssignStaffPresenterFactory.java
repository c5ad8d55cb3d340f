package co.sylenex.attendance.presentation.assignstaff;

import co.sylenex.attendance.api.ScheduleApi;
import co.sylenex.attendance.di.factory.SchedulerTransformers;

import com.squareup.moshi.Moshi;

/**
 * Supplies AssignStaffPresenterContract from AssignStaffModule.providePresenter and rebuilds it on
 * every get(); any sharing depends on the providers supplied.
 */
public final class AssignStaffPresenterFactory implements f.a.c<AssignStaffPresenterContract> {
  private final AssignStaffModule module;

  private final i.a.a<SchedulerTransformers> schedulerProvider;

  private final i.a.a<Moshi> moshiProvider;

  private final i.a.a<ScheduleApi> dataSourceProvider;

  public AssignStaffPresenterFactory(AssignStaffModule module,
      i.a.a<SchedulerTransformers> schedulerProvider, i.a.a<Moshi> moshiProvider,
      i.a.a<ScheduleApi> dataSourceProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.moshiProvider = moshiProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static AssignStaffPresenterFactory create(AssignStaffModule module,
      i.a.a<SchedulerTransformers> schedulerProvider, i.a.a<Moshi> moshiProvider,
      i.a.a<ScheduleApi> dataSourceProvider) {
    return new AssignStaffPresenterFactory(module, schedulerProvider, moshiProvider, dataSourceProvider);
  }

  public static AssignStaffPresenterContract provideAssignStaffPresenter(AssignStaffModule instance,
      SchedulerTransformers schedulerProvider, Moshi moshi, ScheduleApi dataSource) {
    // The order is schedulers, Moshi, then ScheduleApi, as in the constructor; the Moshi instance
    // goes straight to the module.
    AssignStaffPresenterContract presenter = instance.providePresenter(schedulerProvider, moshi, dataSource);
    f.a.f_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public AssignStaffPresenterContract get() {
    // Each provider's get() runs once per call, left to right.
    return provideAssignStaffPresenter(module, schedulerProvider.get(), moshiProvider.get(), dataSourceProvider.get());
  }
}
