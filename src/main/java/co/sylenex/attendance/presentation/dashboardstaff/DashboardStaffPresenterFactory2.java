package co.sylenex.attendance.presentation.dashboardstaff;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.ClockInRepository;
import co.sylenex.attendance.network.api.StaffRepository;

import f.a.c;
import f.a.f_2;
import i.a.a;

/**
 * The module type is DashboardStaffPresenterFactory; each get() fetches three dependencies again
 * and builds through it.
 */
public final class DashboardStaffPresenterFactory2 implements c<DashboardStaffPresenterContract> {
  private final DashboardStaffPresenterFactory module;
  private final a<SchedulerTransformers> mapperProvider;
  private final a<StaffRepository> helperProvider;
  private final a<ClockInRepository> dataProvider;

  public DashboardStaffPresenterFactory2(DashboardStaffPresenterFactory module,
      a<SchedulerTransformers> mapperProvider, a<StaffRepository> helperProvider,
      a<ClockInRepository> dataProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.helperProvider = helperProvider;
    this.dataProvider = dataProvider;
  }

  public static DashboardStaffPresenterFactory2 create(DashboardStaffPresenterFactory module,
      a<SchedulerTransformers> mapperProvider, a<StaffRepository> helperProvider,
      a<ClockInRepository> dataProvider) {
    return new DashboardStaffPresenterFactory2(module, mapperProvider, helperProvider, dataProvider);
  }

  public static DashboardStaffPresenterContract provideDashboardStaffPresenter(
      DashboardStaffPresenterFactory instance, SchedulerTransformers mapper,
      StaffRepository helper, ClockInRepository data) {
    // Here SchedulerTransformers comes first, unlike the other presenter factories;
    // createPresenter takes it, then StaffRepository, then ClockInRepository.
    return f_2.c(instance.createPresenter(mapper, helper, data), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DashboardStaffPresenterContract get() {
    // The provider order must mirror the static method's parameters; the types differ, so a swap
    // fails to compile.
    return provideDashboardStaffPresenter(module, mapperProvider.get(), helperProvider.get(), dataProvider.get());
  }
}
