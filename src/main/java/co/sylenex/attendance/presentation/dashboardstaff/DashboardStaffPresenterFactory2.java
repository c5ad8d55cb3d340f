/*
 * Supplies a DashboardStaffPresenterContract by passing SchedulerTransformers, a StaffRepository
 * and a ClockInRepository, taken from their providers, to the module's createPresenter. Each get
 * reads all three providers again and goes through the static provide method, which throws a
 * NullPointerException instead of returning a null presenter.
 */
package co.sylenex.attendance.presentation.dashboardstaff;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.ClockInRepository;
import co.sylenex.attendance.network.api.StaffRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DashboardStaffPresenterFactory2 implements Factory<DashboardStaffPresenterContract> {
  /**
   * The object whose createPresenter builds each presenter. It is fixed at construction and shared
   * by every get.
   */
  private final DashboardStaffPresenterFactory module;
  private final Provider<SchedulerTransformers> mapperProvider;
  private final Provider<StaffRepository> helperProvider;
  private final Provider<ClockInRepository> dataProvider;

  public DashboardStaffPresenterFactory2(DashboardStaffPresenterFactory module,
      Provider<SchedulerTransformers> mapperProvider, Provider<StaffRepository> helperProvider,
      Provider<ClockInRepository> dataProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.helperProvider = helperProvider;
    this.dataProvider = dataProvider;
  }

  public static DashboardStaffPresenterFactory2 create(DashboardStaffPresenterFactory module,
      Provider<SchedulerTransformers> mapperProvider, Provider<StaffRepository> helperProvider,
      Provider<ClockInRepository> dataProvider) {
    return new DashboardStaffPresenterFactory2(module, mapperProvider, helperProvider, dataProvider);
  }

  public static DashboardStaffPresenterContract provideDashboardStaffPresenter(
      DashboardStaffPresenterFactory instance, SchedulerTransformers mapper,
      StaffRepository helper, ClockInRepository data) {
    // The mapper comes first here, unlike the other factories in this package group, because that
    // is the order createPresenter takes. checkNotNull throws with this message if it returns
    // null.
    return Preconditions.checkNotNull(instance.createPresenter(mapper, helper, data), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DashboardStaffPresenterContract get() {
    // Provider values are fetched in the same order as the provide method's parameters: mapper,
    // helper, then data.
    return provideDashboardStaffPresenter(module, mapperProvider.get(), helperProvider.get(), dataProvider.get());
  }
}
