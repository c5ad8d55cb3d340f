/*
 * Supplies an EmployeeRepository by calling RepositoryModule.provideRosterScheduleRepository with
 * a SessionStore, a ScheduleApi and the AttendancePersistenceDatabase. get() resolves the three
 * providers and passes them, with the module, to the static provideAttendanceRepository, which
 * turns a null result into an exception.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.api.ScheduleApi;
import co.sylenex.attendance.network.api.EmployeeRepository;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AttendanceRepositoryFactory implements Factory<EmployeeRepository> {
  private final RepositoryModule module;

  private final Provider<SessionStore> scheduler;

  /**
   * Typed ScheduleApi; SettingsApiFactory in this package produces that type through
   * ApiServices.getWorkScheduleApi.
   */
  private final Provider<ScheduleApi> settingsApi;

  private final Provider<AttendancePersistenceDatabase> database;

  public AttendanceRepositoryFactory(RepositoryModule module,
      Provider<SessionStore> scheduler,
      Provider<ScheduleApi> settingsApi,
      Provider<AttendancePersistenceDatabase> database) {
    this.module = module;
    this.scheduler = scheduler;
    this.settingsApi = settingsApi;
    this.database = database;
  }

  @Override
  public EmployeeRepository get() {
    // The providers are asked on each call in the order scheduler, settingsApi, database.
    // AbsenceRepositoryFactory puts the database before the api instead, so keep this order
    // matched to provideRosterScheduleRepository.
    return provideAttendanceRepository(module, scheduler.get(), settingsApi.get(), database.get());
  }

  public static AttendanceRepositoryFactory create(RepositoryModule module,
      Provider<SessionStore> scheduler,
      Provider<ScheduleApi> settingsApi,
      Provider<AttendancePersistenceDatabase> database) {
    return new AttendanceRepositoryFactory(module, scheduler, settingsApi, database);
  }

  public static EmployeeRepository provideAttendanceRepository(RepositoryModule instance,
      SessionStore scheduler,
      ScheduleApi settingsApi, AttendancePersistenceDatabase database) {
    // A null from the module raises NullPointerException with this message instead of reaching
    // callers.
    return Preconditions.checkNotNull(instance.provideRosterScheduleRepository(scheduler, settingsApi, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
