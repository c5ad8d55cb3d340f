/*
 * Builds a ProfileRepository by resolving an EmployeeApi, the AttendancePersistenceDatabase and a
 * SessionStore, then passing them in that order to RepositoryModule.provideProfileRepository. The
 * constructor and create() only store the module and providers, so no dependency is resolved until
 * get(). The static proxy makes the actual call and rejects a null result with a
 * NullPointerException.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import co.sylenex.attendance.network.api.ProfileRepository;
import co.sylenex.attendance.api.EmployeeApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAttendanceSummaryRepositoryFactory implements Factory<ProfileRepository> {
  private final RepositoryModule module;

  /**
   * Supplies the EmployeeApi given as the module method's first argument.
   */
  private final Provider<EmployeeApi> attendanceSummaryDaoProvider;

  private final Provider<AttendancePersistenceDatabase> databaseProvider;

  private final Provider<SessionStore> schedulerProvider;

  public ProvideAttendanceSummaryRepositoryFactory(RepositoryModule module,
      Provider<EmployeeApi> attendanceSummaryDaoProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider,
      Provider<SessionStore> schedulerProvider) {
    this.module = module;
    this.attendanceSummaryDaoProvider = attendanceSummaryDaoProvider;
    this.databaseProvider = databaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ProfileRepository get() {
    // The argument order here must match provideProfileRepository's parameters: the API first,
    // then the database, then the session store. This differs from the factories in this package
    // that pass the session store first.
    return proxyProvideAttendanceSummaryRepository(module, attendanceSummaryDaoProvider.get(), databaseProvider.get(), schedulerProvider.get());
  }

  public static ProvideAttendanceSummaryRepositoryFactory create(RepositoryModule module,
      Provider<EmployeeApi> attendanceSummaryDaoProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider,
      Provider<SessionStore> schedulerProvider) {
    return new ProvideAttendanceSummaryRepositoryFactory(module, attendanceSummaryDaoProvider, databaseProvider, schedulerProvider);
  }

  public static ProfileRepository proxyProvideAttendanceSummaryRepository(RepositoryModule instance,
      EmployeeApi attendanceSummaryDao, AttendancePersistenceDatabase database,
      SessionStore scheduler) {
    return Preconditions.checkNotNull(instance.provideProfileRepository(attendanceSummaryDao, database, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
