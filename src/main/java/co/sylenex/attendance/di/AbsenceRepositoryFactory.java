/*
 * Supplies an AttendanceMonthRepository to Dagger by calling
 * RepositoryModule.provideAttendanceLogRepository. get() pulls a SessionStore, the
 * AttendancePersistenceDatabase and an AttendanceLogApi from their providers and hands them, with
 * the module, to the static provideAbsenceRepository, which rejects a null result.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.api.AttendanceLogApi;
import co.sylenex.attendance.network.api.AttendanceMonthRepository;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AbsenceRepositoryFactory implements Factory<AttendanceMonthRepository> {
  private final RepositoryModule module;

  /**
   * Typed SessionStore despite its name; it is passed through as the first repository argument.
   */
  private final Provider<SessionStore> scheduler;

  private final Provider<AttendancePersistenceDatabase> database;

  private final Provider<AttendanceLogApi> absenceApi;

  public AbsenceRepositoryFactory(RepositoryModule module,
      Provider<SessionStore> scheduler,
      Provider<AttendancePersistenceDatabase> database,
      Provider<AttendanceLogApi> absenceApi) {
    this.module = module;
    this.scheduler = scheduler;
    this.database = database;
    this.absenceApi = absenceApi;
  }

  @Override
  public AttendanceMonthRepository get() {
    // Each call asks all three providers again, in the order scheduler, database, absenceApi, and
    // calls the module anew; this class keeps no instance, so any sharing comes from the providers
    // or the module.
    return provideAbsenceRepository(module, scheduler.get(), database.get(), absenceApi.get());
  }

  public static AbsenceRepositoryFactory create(RepositoryModule module,
      Provider<SessionStore> scheduler,
      Provider<AttendancePersistenceDatabase> database,
      Provider<AttendanceLogApi> absenceApi) {
    return new AbsenceRepositoryFactory(module, scheduler, database, absenceApi);
  }

  public static AttendanceMonthRepository provideAbsenceRepository(RepositoryModule instance,
      SessionStore scheduler, AttendancePersistenceDatabase database,
      AttendanceLogApi absenceApi) {
    // A null from the module makes checkNotNull throw NullPointerException carrying this message,
    // so callers never receive null.
    return Preconditions.checkNotNull(instance.provideAttendanceLogRepository(scheduler, database, absenceApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
