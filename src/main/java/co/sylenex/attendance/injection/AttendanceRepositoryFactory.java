/*
 * Provides a LocationTracker by passing an Application and a Scheduler to
 * AppDataModule.provideAppHelper. The constructor and create only store the module and the two
 * providers. get() resolves both providers on every call and forwards to the static
 * provideAttendanceRepository, the one place that calls the module and checks the result.
 */
package co.sylenex.attendance.injection;

import android.app.Application;

import co.sylenex.attendance.capture.LocationTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Supplies LocationTracker via AppDataModule.provideAppHelper. Its Scheduler input comes from
 * clientProvider, a binding separate from the OkHttpClient that CompositeServiceFactory builds.
 */
public final class AttendanceRepositoryFactory implements Factory<LocationTracker> {
  private final AppDataModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Holds the Scheduler provider, whose value arrives as the uiScheduler parameter of
   * provideAttendanceRepository.
   */
  private final Provider<Scheduler> clientProvider;

  public AttendanceRepositoryFactory(AppDataModule module,
      Provider<Application> applicationProvider, Provider<Scheduler> clientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LocationTracker get() {
    // The Application is fetched before the Scheduler, matching provideAppHelper's parameter order.
    return provideAttendanceRepository(module, applicationProvider.get(), clientProvider.get());
  }

  public static AttendanceRepositoryFactory create(AppDataModule module,
      Provider<Application> applicationProvider, Provider<Scheduler> clientProvider) {
    return new AttendanceRepositoryFactory(module, applicationProvider, clientProvider);
  }

  public static LocationTracker provideAttendanceRepository(AppDataModule instance,
      Application application, Scheduler uiScheduler) {
    // If provideAppHelper returns null, NullPointerException is thrown with this message, so
    // callers never receive a null tracker.
    return Preconditions.checkNotNull(instance.provideAppHelper(application, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
