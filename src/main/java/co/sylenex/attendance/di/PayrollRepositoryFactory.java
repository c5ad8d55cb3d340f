/*
 * Supplies a CheckInRepository by calling RepositoryModule.provideWorkHourRepository with a
 * SessionStore, the AttendancePersistenceDatabase and a WorkHourApi. get() resolves the three
 * providers and passes them, with the module, to the static providePayrollRepository, which turns
 * a null result into an exception.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.api.WorkHourApi;
import co.sylenex.attendance.network.api.CheckInRepository;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PayrollRepositoryFactory implements Factory<CheckInRepository> {
  private final RepositoryModule module;

  private final Provider<SessionStore> scheduler;

  private final Provider<AttendancePersistenceDatabase> database;

  /**
   * Typed WorkHourApi; ClockApiFactory in this package produces that type through
   * ApiServices.getWorkHourApi.
   */
  private final Provider<WorkHourApi> payrollApi;

  public PayrollRepositoryFactory(RepositoryModule module,
      Provider<SessionStore> scheduler,
      Provider<AttendancePersistenceDatabase> database,
      Provider<WorkHourApi> payrollApi) {
    this.module = module;
    this.scheduler = scheduler;
    this.database = database;
    this.payrollApi = payrollApi;
  }

  @Override
  public CheckInRepository get() {
    // The providers are asked anew on each call in the order scheduler, database, payrollApi,
    // which is the parameter order of provideWorkHourRepository. This class keeps no repository
    // instance.
    return providePayrollRepository(module, scheduler.get(), database.get(), payrollApi.get());
  }

  public static PayrollRepositoryFactory create(RepositoryModule module,
      Provider<SessionStore> scheduler,
      Provider<AttendancePersistenceDatabase> database,
      Provider<WorkHourApi> payrollApi) {
    return new PayrollRepositoryFactory(module, scheduler, database, payrollApi);
  }

  public static CheckInRepository providePayrollRepository(RepositoryModule instance,
      SessionStore scheduler, AttendancePersistenceDatabase database,
      WorkHourApi payrollApi) {
    // A null from provideWorkHourRepository makes checkNotNull throw NullPointerException with
    // this message, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideWorkHourRepository(scheduler, database, payrollApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
