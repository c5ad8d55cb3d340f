/*
 * Supplies an AppUpdateManager by passing the Application from applicationProvider to AppModule's
 * provideAppUpdateManager through the static provideDatabase. Each get() runs the module method
 * again, since nothing is cached here.
 */
package co.sylenex.attendance.injection;

import android.app.Application;
import com.google.android.play.core.appupdate.AppUpdateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the AppUpdateManager from AppModule.
 */

public final class ProvideDatabaseFactory implements Factory<AppUpdateManager> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public ProvideDatabaseFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideDatabaseFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new ProvideDatabaseFactory(module, applicationProvider);
  }

  public static AppUpdateManager provideDatabase(AppModule instance, Application application) {
    AppUpdateManager database = instance.provideAppUpdateManager(application);
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }

  /**
   * Because it is a Factory, this object is itself a Provider<AppUpdateManager>, so it can be
   * passed as the databaseProvider argument of ProvideTokenStoreFactory.create.
   */
  @Override
  public AppUpdateManager get() {
    return provideDatabase(module, applicationProvider.get());
  }
}
