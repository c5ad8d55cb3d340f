/*
 * Supplies the AttendanceView that the injectRouter setters and AttendanceApplicationInjector
 * store. It gathers a SessionStore, a ProfileRepository, a StaffRepository and a
 * SchedulerTransformers from four providers and hands them to AppDataModule's
 * provideSessionManager through the static provideRepository. Every get() asks each provider once
 * and calls the module again, since this class caches nothing.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.capture.AttendanceView;
import co.sylenex.attendance.capture.SessionStore;
import co.sylenex.attendance.di.factory.SchedulerTransformers;
import co.sylenex.attendance.network.api.ProfileRepository;
import co.sylenex.attendance.network.api.StaffRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the AttendanceView from AppDataModule.
 */

public final class ProvideRepositoryFactory implements Factory<AttendanceView> {
  private final AppDataModule module;
  private final Provider<SessionStore> storageProvider;
  /**
   * cacheProvider yields a ProfileRepository, databaseProvider a StaffRepository and
   * localDataSourceProvider a SchedulerTransformers; go by these types when wiring create.
   */
  private final Provider<ProfileRepository> cacheProvider;
  private final Provider<StaffRepository> databaseProvider;
  private final Provider<SchedulerTransformers> localDataSourceProvider;

  public ProvideRepositoryFactory(AppDataModule module, Provider<SessionStore> storageProvider,
      Provider<ProfileRepository> cacheProvider, Provider<StaffRepository> databaseProvider,
      Provider<SchedulerTransformers> localDataSourceProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  public static ProvideRepositoryFactory create(AppDataModule module,
      Provider<SessionStore> storageProvider, Provider<ProfileRepository> cacheProvider,
      Provider<StaffRepository> databaseProvider,
      Provider<SchedulerTransformers> localDataSourceProvider) {
    return new ProvideRepositoryFactory(module, storageProvider, cacheProvider, databaseProvider,
        localDataSourceProvider);
  }

  public static AttendanceView provideRepository(AppDataModule instance, SessionStore storage,
      ProfileRepository cache, StaffRepository database,
      SchedulerTransformers localDataSource) {
    AttendanceView sessionManager =
        instance.provideSessionManager(storage, cache, database, localDataSource);
    // A null AttendanceView from the module is turned into a NullPointerException here.
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable @Provides method");
    return sessionManager;
  }

  @Override
  public AttendanceView get() {
    // The arguments go in constructor order. Because all four types differ, swapping two of them
    // would not compile.
    return provideRepository(module, storageProvider.get(), cacheProvider.get(),
        databaseProvider.get(), localDataSourceProvider.get());
  }
}
