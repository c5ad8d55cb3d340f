/*
 * Supplies a SessionStore by taking a Moshi and a SharedPreferences from their providers and
 * passing them, Moshi first, to AppDataModule's provideSessionPreference through the static
 * provideLocalDataSource. Each get() calls the module anew, with no caching in this class.
 */
package co.sylenex.attendance.injection;

import android.content.SharedPreferences;
import co.sylenex.attendance.capture.SessionStore;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the SessionStore from AppDataModule.
 */

public final class ProvideLocalDataSourceFactory implements Factory<SessionStore> {
  private final AppDataModule module;
  private final Provider<Moshi> moshiProvider;
  /**
   * Either SharedPreferences factory in this package fits here; the create caller fixes which one
   * is used.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public ProvideLocalDataSourceFactory(AppDataModule module, Provider<Moshi> moshiProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ProvideLocalDataSourceFactory create(AppDataModule module,
      Provider<Moshi> moshiProvider, Provider<SharedPreferences> preferencesProvider) {
    return new ProvideLocalDataSourceFactory(module, moshiProvider, preferencesProvider);
  }

  public static SessionStore provideLocalDataSource(AppDataModule instance,
      Moshi moshi, SharedPreferences preferences) {
    SessionStore sessionStore = instance.provideSessionPreference(moshi, preferences);
    Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable @Provides method");
    return sessionStore;
  }

  /**
   * The SessionStore returned here is the type that ProvideServiceFactory and
   * ProvideRepositoryFactory take through their providers.
   */
  @Override
  public SessionStore get() {
    return provideLocalDataSource(module, moshiProvider.get(), preferencesProvider.get());
  }
}
