/*
 * Supplies an AppUpdateGateway by fetching an AppUpdateManager and a SharedPreferences from their
 * providers and passing them, manager first, to AppDataModule's provideAppUpdateHelper through the
 * static provideTokenStore. This class caches nothing, so each get() fetches both inputs and calls
 * the module again.
 */
package co.sylenex.attendance.injection;

import android.content.SharedPreferences;
import co.sylenex.attendance.capture.AppUpdateGateway;
import com.google.android.play.core.appupdate.AppUpdateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the AppUpdateGateway from AppDataModule.
 */

public final class ProvideTokenStoreFactory implements Factory<AppUpdateGateway> {
  private final AppDataModule module;
  private final Provider<AppUpdateManager> databaseProvider;
  /**
   * Either SharedPreferences factory in this package satisfies this provider; the create caller
   * decides which one.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public ProvideTokenStoreFactory(AppDataModule module, Provider<AppUpdateManager> databaseProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideTokenStoreFactory create(AppDataModule module,
      Provider<AppUpdateManager> databaseProvider, Provider<SharedPreferences> preferencesProvider) {
    return new ProvideTokenStoreFactory(module, databaseProvider, preferencesProvider);
  }

  /**
   * Builds the AppUpdateGateway through provideAppUpdateHelper; its database argument has the same
   * type AppUpdateManager that ProvideDatabaseFactory returns.
   */
  public static AppUpdateGateway provideTokenStore(AppDataModule instance, AppUpdateManager database,
      SharedPreferences preferences) {
    AppUpdateGateway gateway = instance.provideAppUpdateHelper(database, preferences);
    // If provideAppUpdateHelper returned null, this throws a NullPointerException with the message
    // instead of returning the null.
    Preconditions.checkNotNull(gateway, "Cannot return null from a non-@Nullable @Provides method");
    return gateway;
  }

  @Override
  public AppUpdateGateway get() {
    // Both providers are asked once per call, the manager before the preferences, following Java's
    // left-to-right argument evaluation.
    return provideTokenStore(module, databaseProvider.get(), preferencesProvider.get());
  }
}
