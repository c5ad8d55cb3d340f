/*
 * Builds an OfficeRepository from a SessionStore, a LocationApi and the
 * AttendancePersistenceDatabase by passing them, in that order, to
 * RepositoryModule.provideLocationRepository. The constructor and create() only keep the module
 * and three providers. get() resolves them and calls the static proxy, which rejects a null result
 * with a NullPointerException.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import co.sylenex.attendance.network.api.OfficeRepository;
import co.sylenex.attendance.api.LocationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideLeaveRepositoryFactory implements Factory<OfficeRepository> {
  private final RepositoryModule module;

  private final Provider<SessionStore> schedulerProvider;

  /**
   * Supplies the LocationApi passed as the module method's second argument.
   */
  private final Provider<LocationApi> attendanceLocalDataSourceProvider;

  private final Provider<AttendancePersistenceDatabase> databaseProvider;

  public ProvideLeaveRepositoryFactory(RepositoryModule module,
      Provider<SessionStore> schedulerProvider,
      Provider<LocationApi> attendanceLocalDataSourceProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.attendanceLocalDataSourceProvider = attendanceLocalDataSourceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OfficeRepository get() {
    // The providers are resolved each time get() runs; this factory does not cache the repository.
    return proxyProvideLeaveRepository(module, schedulerProvider.get(), attendanceLocalDataSourceProvider.get(), databaseProvider.get());
  }

  public static ProvideLeaveRepositoryFactory create(RepositoryModule module,
      Provider<SessionStore> schedulerProvider,
      Provider<LocationApi> attendanceLocalDataSourceProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider) {
    return new ProvideLeaveRepositoryFactory(module, schedulerProvider, attendanceLocalDataSourceProvider, databaseProvider);
  }

  public static OfficeRepository proxyProvideLeaveRepository(RepositoryModule instance,
      SessionStore scheduler, LocationApi attendanceLocalDataSource,
      AttendancePersistenceDatabase database) {
    // Direct callers of this proxy bypass the providers but still get the same null check.
    return Preconditions.checkNotNull(instance.provideLocationRepository(scheduler, attendanceLocalDataSource, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
