/*
 * Supplies a StaffAssignmentRepository on demand. get() pulls a SessionStore, an
 * AttendancePersistenceDatabase and a ScheduleApi from their providers and passes them, with the
 * RepositoryModule, to provideDataRepository, which calls the module's
 * provideWorkScheduleRepository. A null result from the module is turned into a
 * NullPointerException carrying the given message, so callers never receive null. The static
 * create and provideDataRepository let callers build either the factory or the repository without
 * going through get(). Providers are asked on every get(), so whether instances are shared depends
 * on how those providers are scoped.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.api.ScheduleApi;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataRepositoryFactory implements Factory<StaffAssignmentRepository> {
  private final RepositoryModule module;

  private final Provider<SessionStore> appContextProvider;

  private final Provider<AttendancePersistenceDatabase> databaseProvider;

  private final Provider<ScheduleApi> dataSourceProvider;

  public DataRepositoryFactory(RepositoryModule module,
      Provider<SessionStore> appContextProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider,
      Provider<ScheduleApi> dataSourceProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.databaseProvider = databaseProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static DataRepositoryFactory create(RepositoryModule module,
      Provider<SessionStore> appContextProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider,
      Provider<ScheduleApi> dataSourceProvider) {
    return new DataRepositoryFactory(module, appContextProvider, databaseProvider, dataSourceProvider);
  }

  /**
   * The module receives the session store, then the database, then the ScheduleApi, the same order
   * as the constructor's providers.
   */
  public static StaffAssignmentRepository provideDataRepository(RepositoryModule instance,
      SessionStore appContext, AttendancePersistenceDatabase database, ScheduleApi dataSource) {
    StaffAssignmentRepository repository = instance.provideWorkScheduleRepository(appContext, database, dataSource);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public StaffAssignmentRepository get() {
    return provideDataRepository(module, appContextProvider.get(), databaseProvider.get(), dataSourceProvider.get());
  }
}
