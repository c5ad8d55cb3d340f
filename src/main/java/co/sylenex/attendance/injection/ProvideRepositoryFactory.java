package co.sylenex.attendance.injection;

import co.sylenex.attendance.capture.AttendanceView;
import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.ProfileRepository;
import co.sylenex.attendance.network.api.StaffRepository;

/**
 * Provides the AttendanceView from AppDataModule.
 */

public final class ProvideRepositoryFactory implements f.a.c<AttendanceView> {
  /**
   * Each field is known by the type it yields: storageProvider gives SessionStore, cacheProvider
   * ProfileRepository, databaseProvider StaffRepository, localDataSourceProvider
   * SchedulerTransformers.
   */
  private final AppDataModule module;
  private final i.a.a<SessionStore> storageProvider;
  private final i.a.a<ProfileRepository> cacheProvider;
  private final i.a.a<StaffRepository> databaseProvider;
  private final i.a.a<SchedulerTransformers> localDataSourceProvider;

  public ProvideRepositoryFactory(AppDataModule module, i.a.a<SessionStore> storageProvider,
      i.a.a<ProfileRepository> cacheProvider, i.a.a<StaffRepository> databaseProvider,
      i.a.a<SchedulerTransformers> localDataSourceProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  public static ProvideRepositoryFactory create(AppDataModule module,
      i.a.a<SessionStore> storageProvider, i.a.a<ProfileRepository> cacheProvider,
      i.a.a<StaffRepository> databaseProvider,
      i.a.a<SchedulerTransformers> localDataSourceProvider) {
    return new ProvideRepositoryFactory(module, storageProvider, cacheProvider, databaseProvider,
        localDataSourceProvider);
  }

  /**
   * Arguments reach provideSessionManager in the order storage, cache, database, localDataSource;
   * the four types differ, so a swap will not compile.
   */
  public static AttendanceView provideRepository(AppDataModule instance, SessionStore storage,
      ProfileRepository cache, StaffRepository database,
      SchedulerTransformers localDataSource) {
    AttendanceView sessionManager =
        instance.provideSessionManager(storage, cache, database, localDataSource);
    f.a.f_2.c(sessionManager, "Cannot return null from a non-@Nullable @Provides method");
    return sessionManager;
  }

  @Override
  public AttendanceView get() {
    // All four sources are read on every call, in field order, before the module method runs.
    return provideRepository(module, storageProvider.get(), cacheProvider.get(),
        databaseProvider.get(), localDataSourceProvider.get());
  }
}
