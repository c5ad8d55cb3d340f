package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.api.ScheduleApi;
import co.sylenex.attendance.network.api.StaffAssignmentRepository;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;

/**
 * Supplies StaffAssignmentRepository through RepositoryModule.provideWorkScheduleRepository,
 * building it anew on each get().
 */
public final class DataRepositoryFactory implements f.a.c<StaffAssignmentRepository> {
  private final RepositoryModule module;

  private final i.a.a<SessionStore> appContextProvider;

  private final i.a.a<AttendancePersistenceDatabase> databaseProvider;

  private final i.a.a<ScheduleApi> dataSourceProvider;

  public DataRepositoryFactory(RepositoryModule module,
      i.a.a<SessionStore> appContextProvider,
      i.a.a<AttendancePersistenceDatabase> databaseProvider,
      i.a.a<ScheduleApi> dataSourceProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.databaseProvider = databaseProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static DataRepositoryFactory create(RepositoryModule module,
      i.a.a<SessionStore> appContextProvider,
      i.a.a<AttendancePersistenceDatabase> databaseProvider,
      i.a.a<ScheduleApi> dataSourceProvider) {
    return new DataRepositoryFactory(module, appContextProvider, databaseProvider, dataSourceProvider);
  }

  public static StaffAssignmentRepository provideDataRepository(RepositoryModule instance,
      SessionStore appContext, AttendancePersistenceDatabase database, ScheduleApi dataSource) {
    // Here the database comes before the API, unlike the roster and sync factories; the
    // constructor, create and this call all keep that order, so change them together.
    StaffAssignmentRepository repository = instance.provideWorkScheduleRepository(appContext, database, dataSource);
    f.a.f_2.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public StaffAssignmentRepository get() {
    // Providers are read in the same database-then-API order.
    return provideDataRepository(module, appContextProvider.get(), databaseProvider.get(), dataSourceProvider.get());
  }
}
