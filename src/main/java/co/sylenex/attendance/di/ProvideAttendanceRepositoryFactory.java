/*
 * Builds an AttendanceRequestRepository from a SessionStore and an AttendanceRequestApi,
 * delegating to RepositoryModule.provideAttendanceRequestRepository. The constructor and create()
 * just hold the module and two providers. get() resolves both and calls the static proxy. The
 * proxy can also be called directly with ready-made dependencies, and it throws
 * NullPointerException when the module returns null.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.network.api.AttendanceRequestRepository;
import co.sylenex.attendance.api.AttendanceRequestApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAttendanceRepositoryFactory implements Factory<AttendanceRequestRepository> {
  private final RepositoryModule module;

  private final Provider<SessionStore> schedulerProvider;

  /**
   * Holds the source of the AttendanceRequestApi that is passed as the repository's
   * remoteDataSource argument.
   */
  private final Provider<AttendanceRequestApi> remoteDataSourceProvider;

  public ProvideAttendanceRepositoryFactory(RepositoryModule module,
      Provider<SessionStore> schedulerProvider,
      Provider<AttendanceRequestApi> remoteDataSourceProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public AttendanceRequestRepository get() {
    // The session store is resolved before the API, and both come fresh from their providers on
    // each call.
    return proxyProvideAttendanceRepository(module, schedulerProvider.get(), remoteDataSourceProvider.get());
  }

  public static ProvideAttendanceRepositoryFactory create(RepositoryModule module,
      Provider<SessionStore> schedulerProvider,
      Provider<AttendanceRequestApi> remoteDataSourceProvider) {
    return new ProvideAttendanceRepositoryFactory(module, schedulerProvider, remoteDataSourceProvider);
  }

  public static AttendanceRequestRepository proxyProvideAttendanceRepository(RepositoryModule instance,
      SessionStore scheduler, AttendanceRequestApi remoteDataSource) {
    return Preconditions.checkNotNull(instance.provideAttendanceRequestRepository(scheduler, remoteDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
