/*
 * Builds a ClockInRepository from four dependencies: an AttendanceClockApi, a SessionStore, the
 * AttendancePersistenceDatabase and a FilteredAbsentDashboardApi. It passes them to
 * RepositoryModule.provideSummaryAttendanceRepository. create() and the constructor only store the
 * module and providers, so nothing is resolved until get(). Callers that already hold the
 * dependencies can call the static proxy method directly to skip the providers, and it refuses a
 * null result.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import co.sylenex.attendance.network.api.ClockInRepository;
import co.sylenex.attendance.api.AttendanceClockApi;
import co.sylenex.attendance.api.FilteredAbsentDashboardApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAttendanceLocalRepositoryFactory implements Factory<ClockInRepository> {
  private final RepositoryModule module;

  private final Provider<AttendanceClockApi> attendanceDaoProvider;

  private final Provider<SessionStore> schedulerProvider;

  private final Provider<AttendancePersistenceDatabase> databaseProvider;

  private final Provider<FilteredAbsentDashboardApi> syncDaoProvider;

  public ProvideAttendanceLocalRepositoryFactory(RepositoryModule module,
      Provider<AttendanceClockApi> attendanceDaoProvider,
      Provider<SessionStore> schedulerProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider,
      Provider<FilteredAbsentDashboardApi> syncDaoProvider) {
    this.module = module;
    this.attendanceDaoProvider = attendanceDaoProvider;
    this.schedulerProvider = schedulerProvider;
    this.databaseProvider = databaseProvider;
    this.syncDaoProvider = syncDaoProvider;
  }

  @Override
  public ClockInRepository get() {
    // Providers are read in parameter order: clock API, session store, database, then filtered
    // dashboard API. Each get() call resolves them again and does not cache the repository.
    return proxyProvideAttendanceLocalRepository(module, attendanceDaoProvider.get(), schedulerProvider.get(), databaseProvider.get(), syncDaoProvider.get());
  }

  public static ProvideAttendanceLocalRepositoryFactory create(RepositoryModule module,
      Provider<AttendanceClockApi> attendanceDaoProvider,
      Provider<SessionStore> schedulerProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider,
      Provider<FilteredAbsentDashboardApi> syncDaoProvider) {
    return new ProvideAttendanceLocalRepositoryFactory(module, attendanceDaoProvider, schedulerProvider, databaseProvider, syncDaoProvider);
  }

  public static ClockInRepository proxyProvideAttendanceLocalRepository(RepositoryModule instance,
      AttendanceClockApi attendanceDao, SessionStore scheduler,
      AttendancePersistenceDatabase database, FilteredAbsentDashboardApi syncDao) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSummaryAttendanceRepository(attendanceDao, scheduler, database, syncDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
