/*
 * Supplies a DashboardAdminPresenter by passing an OfficeRepository and SchedulerTransformers,
 * taken from their providers, to the module's createPresenter. Each get reads both providers again
 * and goes through the static provide method, which rejects a null presenter with a
 * NullPointerException.
 */
package co.sylenex.attendance.presentation.dashboardadmin;

import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.OfficeRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DashboardAdminPresenterFactory implements Factory<DashboardAdminPresenter> {
  private final DashboardAdminModule module;
  private final Provider<OfficeRepository> helperProvider;
  private final Provider<SchedulerTransformers> mapperProvider;

  public DashboardAdminPresenterFactory(DashboardAdminModule module,
      Provider<OfficeRepository> helperProvider, Provider<SchedulerTransformers> mapperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.mapperProvider = mapperProvider;
  }

  public static DashboardAdminPresenterFactory create(DashboardAdminModule module,
      Provider<OfficeRepository> helperProvider, Provider<SchedulerTransformers> mapperProvider) {
    return new DashboardAdminPresenterFactory(module, helperProvider, mapperProvider);
  }

  public static DashboardAdminPresenter provideDashboardAdminPresenter(
      DashboardAdminModule instance, OfficeRepository helper, SchedulerTransformers mapper) {
    // checkNotNull throws with this message if createPresenter returns null, so get never yields
    // null.
    return Preconditions.checkNotNull(instance.createPresenter(helper, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DashboardAdminPresenter get() {
    // No caching happens here, so every call yields whatever new presenter the module builds.
    return provideDashboardAdminPresenter(module, helperProvider.get(), mapperProvider.get());
  }
}
