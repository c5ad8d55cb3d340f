/*
 * Builds a TimesheetRepository from a SessionStore, the AttendancePersistenceDatabase and a
 * RosterEmployeeApi by passing them to RepositoryModule.provideRosterOrganizationUserRepository.
 * get() resolves the three providers in that order and routes through the static proxy, which
 * other callers can use directly when they already hold the dependencies. Nothing is cached here,
 * so each get() reaches the module method again.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import co.sylenex.attendance.network.api.TimesheetRepository;
import co.sylenex.attendance.api.RosterEmployeeApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAttendanceSettingsRepositoryFactory implements Factory<TimesheetRepository> {
  private final RepositoryModule module;

  private final Provider<SessionStore> schedulerProvider;

  private final Provider<AttendancePersistenceDatabase> databaseProvider;

  /**
   * Supplies the RosterEmployeeApi passed as the module method's third argument.
   */
  private final Provider<RosterEmployeeApi> attendanceSettingsDaoProvider;

  public ProvideAttendanceSettingsRepositoryFactory(RepositoryModule module,
      Provider<SessionStore> schedulerProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider,
      Provider<RosterEmployeeApi> attendanceSettingsDaoProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.databaseProvider = databaseProvider;
    this.attendanceSettingsDaoProvider = attendanceSettingsDaoProvider;
  }

  @Override
  public TimesheetRepository get() {
    return proxyProvideAttendanceSettingsRepository(module, schedulerProvider.get(), databaseProvider.get(), attendanceSettingsDaoProvider.get());
  }

  public static ProvideAttendanceSettingsRepositoryFactory create(RepositoryModule module,
      Provider<SessionStore> schedulerProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider,
      Provider<RosterEmployeeApi> attendanceSettingsDaoProvider) {
    return new ProvideAttendanceSettingsRepositoryFactory(module, schedulerProvider, databaseProvider, attendanceSettingsDaoProvider);
  }

  public static TimesheetRepository proxyProvideAttendanceSettingsRepository(
      RepositoryModule instance, SessionStore scheduler, AttendancePersistenceDatabase database,
      RosterEmployeeApi attendanceSettingsDao) {
    // checkNotNull turns a null return from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideRosterOrganizationUserRepository(scheduler, database, attendanceSettingsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
