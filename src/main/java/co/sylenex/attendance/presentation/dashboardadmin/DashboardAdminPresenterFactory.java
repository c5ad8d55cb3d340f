package co.sylenex.attendance.presentation.dashboardadmin;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.OfficeRepository;

import f.a.c;
import f.a.f_2;
import i.a.a;

/**
 * Each get() fetches OfficeRepository and SchedulerTransformers again and calls the module's
 * createPresenter.
 */
public final class DashboardAdminPresenterFactory implements c<DashboardAdminPresenter> {
  private final DashboardAdminModule module;
  private final a<OfficeRepository> helperProvider;
  private final a<SchedulerTransformers> mapperProvider;

  public DashboardAdminPresenterFactory(DashboardAdminModule module,
      a<OfficeRepository> helperProvider, a<SchedulerTransformers> mapperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.mapperProvider = mapperProvider;
  }

  public static DashboardAdminPresenterFactory create(DashboardAdminModule module,
      a<OfficeRepository> helperProvider, a<SchedulerTransformers> mapperProvider) {
    return new DashboardAdminPresenterFactory(module, helperProvider, mapperProvider);
  }

  public static DashboardAdminPresenter provideDashboardAdminPresenter(
      DashboardAdminModule instance, OfficeRepository helper, SchedulerTransformers mapper) {
    // The argument order is OfficeRepository then SchedulerTransformers, matching createPresenter;
    // the names helper and mapper are labels only.
    return f_2.c(instance.createPresenter(helper, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DashboardAdminPresenter get() {
    return provideDashboardAdminPresenter(module, helperProvider.get(), mapperProvider.get());
  }
}
