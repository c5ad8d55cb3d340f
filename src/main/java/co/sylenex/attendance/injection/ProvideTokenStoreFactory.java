package co.sylenex.attendance.injection;

import android.content.SharedPreferences;
import co.sylenex.attendance.capture.AppUpdateGateway;
import e.b.a.d.a.a.b;

/**
 * Provides the AppUpdateGateway from AppDataModule.
 */

public final class ProvideTokenStoreFactory implements f.a.c<AppUpdateGateway> {
  private final AppDataModule module;
  private final i.a.a<b> databaseProvider;
  private final i.a.a<SharedPreferences> preferencesProvider;

  public ProvideTokenStoreFactory(AppDataModule module, i.a.a<b> databaseProvider,
      i.a.a<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideTokenStoreFactory create(AppDataModule module,
      i.a.a<b> databaseProvider, i.a.a<SharedPreferences> preferencesProvider) {
    return new ProvideTokenStoreFactory(module, databaseProvider, preferencesProvider);
  }

  /**
   * Builds the AppUpdateGateway through provideAppUpdateHelper; its database argument has the same
   * type b that ProvideDatabaseFactory returns.
   */
  public static AppUpdateGateway provideTokenStore(AppDataModule instance, b database,
      SharedPreferences preferences) {
    AppUpdateGateway gateway = instance.provideAppUpdateHelper(database, preferences);
    f.a.f_2.c(gateway, "Cannot return null from a non-@Nullable @Provides method");
    return gateway;
  }

  @Override
  public AppUpdateGateway get() {
    // Both inputs are read on every call, database first; no result is kept.
    return provideTokenStore(module, databaseProvider.get(), preferencesProvider.get());
  }
}
