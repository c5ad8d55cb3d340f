package co.sylenex.attendance.injection;

import android.app.Application;

import co.sylenex.attendance.capture.LocationTracker;

/**
 * Supplies LocationTracker via AppDataModule.provideAppHelper. Its h.a.w input comes from
 * clientProvider, a binding separate from the k.z that CompositeServiceFactory builds.
 */
public final class AttendanceRepositoryFactory implements f.a.c<LocationTracker> {
  private final AppDataModule module;

  private final i.a.a<Application> applicationProvider;

  private final i.a.a<h.a.w> clientProvider;

  public AttendanceRepositoryFactory(AppDataModule module,
      i.a.a<Application> applicationProvider, i.a.a<h.a.w> clientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LocationTracker get() {
    // The Application is fetched before the h.a.w, matching provideAppHelper's parameter order.
    return provideAttendanceRepository(module, applicationProvider.get(), clientProvider.get());
  }

  public static AttendanceRepositoryFactory create(AppDataModule module,
      i.a.a<Application> applicationProvider, i.a.a<h.a.w> clientProvider) {
    return new AttendanceRepositoryFactory(module, applicationProvider, clientProvider);
  }

  public static LocationTracker provideAttendanceRepository(AppDataModule instance,
      Application application, h.a.w okHttpClient) {
    return f.a.f_2.c(instance.provideAppHelper(application, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
