/*
 * Supplies a NotificationRepository on demand. get() resolves SessionStore, RosterApi and
 * AttendancePersistenceDatabase providers and passes them, with the RepositoryModule, to
 * provideDatabaseRepository, which delegates to the module's provideRosterSubordinateRepository. A
 * null from the module ends in a NullPointerException with the given message rather than a null
 * being handed on. The static create and provideDatabaseRepository allow building the factory or
 * the repository directly. Providers are read on every get(), so any caching is up to them.
 */
package co.sylenex.attendance.di;

import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.api.RosterApi;
import co.sylenex.attendance.network.api.NotificationRepository;
import co.sylenex.attendance.data.source.local.AttendancePersistenceDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseRepositoryFactory implements Factory<NotificationRepository> {
  private final RepositoryModule module;

  private final Provider<SessionStore> appContextProvider;

  private final Provider<RosterApi> dataSourceProvider;

  private final Provider<AttendancePersistenceDatabase> databaseProvider;

  public DatabaseRepositoryFactory(
      RepositoryModule module,
      Provider<SessionStore> appContextProvider,
      Provider<RosterApi> dataSourceProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseRepositoryFactory create(
      RepositoryModule module,
      Provider<SessionStore> appContextProvider,
      Provider<RosterApi> dataSourceProvider,
      Provider<AttendancePersistenceDatabase> databaseProvider) {
    return new DatabaseRepositoryFactory(module, appContextProvider, dataSourceProvider, databaseProvider);
  }

  /**
   * Argument order is session store, RosterApi, then database; here the data source comes before
   * the database, matching this class's constructor.
   */
  public static NotificationRepository provideDatabaseRepository(RepositoryModule instance,
      SessionStore appContext, RosterApi dataSource, AttendancePersistenceDatabase database) {
    NotificationRepository repository = instance.provideRosterSubordinateRepository(appContext, dataSource, database);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }

  @Override
  public NotificationRepository get() {
    return provideDatabaseRepository(module, appContextProvider.get(), dataSourceProvider.get(), databaseProvider.get());
  }
}
