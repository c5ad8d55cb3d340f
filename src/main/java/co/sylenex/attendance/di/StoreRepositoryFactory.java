package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.core.network.api.WorkScheduleRosterApi;
import co.sylenex.attendance.network.api.SyncRepository;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;

/**
 * Supplies SyncRepository from RepositoryModule.provideWorkScheduleRosterRepository; every get()
 * goes through the module again, and this class keeps no instance.
 */
public final class StoreRepositoryFactory implements f.a.c<SyncRepository> {
  private final RepositoryModule module;

  private final i.a.a<SessionStore> appContextProvider;

  private final i.a.a<WorkScheduleRosterApi> dataSourceProvider;

  private final i.a.a<AttendancePersistenceDatabase> databaseProvider;

  public StoreRepositoryFactory(RepositoryModule module, i.a.a<SessionStore> appContextProvider,
      i.a.a<WorkScheduleRosterApi> dataSourceProvider, i.a.a<AttendancePersistenceDatabase> databaseProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.databaseProvider = databaseProvider;
  }

  public static StoreRepositoryFactory create(RepositoryModule module,
      i.a.a<SessionStore> appContextProvider, i.a.a<WorkScheduleRosterApi> dataSourceProvider,
      i.a.a<AttendancePersistenceDatabase> databaseProvider) {
    return new StoreRepositoryFactory(module, appContextProvider, dataSourceProvider, databaseProvider);
  }

  public static SyncRepository provideStoreRepository(RepositoryModule instance,
      SessionStore appContext, WorkScheduleRosterApi dataSource, AttendancePersistenceDatabase database) {
    // The order is session store, WorkScheduleRosterApi, then database, matching the constructor;
    // the database comes last here but second in DataRepositoryFactory.
    SyncRepository repository = instance.provideWorkScheduleRosterRepository(appContext, dataSource, database);
    f.a.f_2.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public SyncRepository get() {
    return provideStoreRepository(module, appContextProvider.get(), dataSourceProvider.get(), databaseProvider.get());
  }
}
