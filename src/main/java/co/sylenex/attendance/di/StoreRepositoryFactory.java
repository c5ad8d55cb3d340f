/*
 * Supplies a SyncRepository on demand. get() resolves SessionStore, RosterApi2 and
 * AttendancePersistenceDatabase providers and hands them, with the RepositoryModule, to
 * provideStoreRepository, which calls the module's provideWorkScheduleRosterRepository. The null
 * check turns a null from the module into a NullPointerException carrying the given message, so
 * consumers never receive null. The static create and provideStoreRepository allow building either
 * the factory or the repository directly.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.api.RosterApi2;
import co.sylenex.attendance.network.api.SyncRepository;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreRepositoryFactory implements Factory<SyncRepository> {
  private final RepositoryModule module;

  private final Provider<SessionStore> appContextProvider;

  private final Provider<RosterApi2> dataSourceProvider;

  private final Provider<AttendancePersistenceDatabase> databaseProvider;

  public StoreRepositoryFactory(RepositoryModule module, Provider<SessionStore> appContextProvider,
      Provider<RosterApi2> dataSourceProvider, Provider<AttendancePersistenceDatabase> databaseProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.databaseProvider = databaseProvider;
  }

  public static StoreRepositoryFactory create(RepositoryModule module,
      Provider<SessionStore> appContextProvider, Provider<RosterApi2> dataSourceProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider) {
    return new StoreRepositoryFactory(module, appContextProvider, dataSourceProvider, databaseProvider);
  }

  public static SyncRepository provideStoreRepository(RepositoryModule instance,
      SessionStore appContext, RosterApi2 dataSource, AttendancePersistenceDatabase database) {
    // The order is session store, RosterApi2, then database, matching the constructor;
    // the database comes last here but second in DataRepositoryFactory.
    SyncRepository repository = instance.provideWorkScheduleRosterRepository(appContext, dataSource, database);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public SyncRepository get() {
    // Nothing is cached here; each call queries all three providers again. A new SyncRepository
    // results unless the module or the providers hand back a reused one.
    return provideStoreRepository(module, appContextProvider.get(), dataSourceProvider.get(), databaseProvider.get());
  }
}
