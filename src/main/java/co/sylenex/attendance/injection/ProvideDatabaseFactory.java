package co.sylenex.attendance.injection;

import android.app.Application;
import e.b.a.d.a.a.b;

/**
 * Provides {@code e.b.a.d.a.a.b} from AppModule.
 */

public final class ProvideDatabaseFactory implements f.a.c<b> {
  private final AppModule module;
  private final i.a.a<Application> applicationProvider;

  public ProvideDatabaseFactory(AppModule module, i.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideDatabaseFactory create(AppModule module,
      i.a.a<Application> applicationProvider) {
    return new ProvideDatabaseFactory(module, applicationProvider);
  }

  /**
   * Comes from AppModule, not AppDataModule, through provideAppUpdateManager with the application.
   */
  public static b provideDatabase(AppModule instance, Application application) {
    b database = instance.provideAppUpdateManager(application);
    f.a.f_2.c(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }

  @Override
  public b get() {
    // Reads the application and calls the module on every get(); this class caches nothing.
    return provideDatabase(module, applicationProvider.get());
  }
}
